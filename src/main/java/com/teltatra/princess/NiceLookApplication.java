package com.teltatra.princess;

import android.app.Application;
import android.content.Context;

import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.api.action.ApiActionImpl;
import com.teltatra.princess.library.picker.MediaDataImage;
import com.teltatra.princess.model.FullOrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: process-wide holder of the one ApiAction, the order whose payment is in
 * progress, and the images multi-selected in the media picker.
 */
public class NiceLookApplication extends Application {

    private static NiceLookApplication instance;

    private final ApiAction apiAction = new ApiActionImpl();

    // Filled in before a payment starts, read by the payment result screen.
    private final FullOrderEntity fullOrderEntity = new FullOrderEntity();

    private final List<MediaDataImage> selectedImages = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static NiceLookApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public ApiAction getApiAction() {
        return apiAction;
    }

    public FullOrderEntity getFullOrderEntity() {
        return fullOrderEntity;
    }

    public List<MediaDataImage> getSelectedImages() {
        return selectedImages;
    }

    public void addSelectedImage(MediaDataImage image) {
        selectedImages.add(image);
    }

    public void removeSelectedImage(MediaDataImage image) {
        selectedImages.remove(image);
    }
}
