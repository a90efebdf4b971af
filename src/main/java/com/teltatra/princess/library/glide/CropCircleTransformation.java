package com.teltatra.princess.library.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Crops a bitmap to a circle; the served glide-transformations class, built from a Context with
 * Glide's shared bitmap pool.
 */
public class CropCircleTransformation extends jp.wasabeef.glide.transformations.CropCircleTransformation {

    public CropCircleTransformation(Context context) {
        super(Glide.get(context).getBitmapPool());
    }
}
