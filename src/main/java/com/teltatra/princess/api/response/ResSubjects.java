/*
 * Reply payload with the topic list; getSubjects returns the stored list, null if unset.
 */
package com.teltatra.princess.api.response;

import com.teltatra.princess.model.SubjectEntity;

import java.util.List;

/**
 * 专题
 */
public class ResSubjects {
    private List<SubjectEntity> subjects;

    public List<SubjectEntity> getSubjects() {
        return subjects;
    }
}
