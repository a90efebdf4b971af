package com.teltatra.princess.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Gson exclusion strategy that skips fields whose f.getName() equals an entry in a fixed list. Classes
 * are never skipped.
 */
public class JsonKit implements ExclusionStrategy {

    String[] excludedFields;

    public JsonKit(String[] excludedFields) {
        this.excludedFields = excludedFields;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // excludedFields must not be null and must hold no null entry. Duplicate entries are
        // harmless.
        for (String excluded : excludedFields) {
            if (excluded.equals(f.getName())) {
                return true;
            }
        }
        return false;
    }
}
