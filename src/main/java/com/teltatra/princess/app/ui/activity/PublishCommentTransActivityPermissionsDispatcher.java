/*
 * Runs the record-audio permission flow for PublishCommentTransActivity, asking for RECORD_AUDIO
 * and WRITE_EXTERNAL_STORAGE together. recordAudioWithPermissionCheck does one of three things: it
 * calls initToolbar at once, shows the activity's rationale, or issues a system request with
 * request code 1. The activity must pass the result back into onRecordAudioPermissionResult, which
 * ends in initToolbar or in one of the two denial callbacks.
 */
package com.teltatra.princess.app.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PublishCommentTransActivityPermissionsDispatcher {
    /**
     * Both permissions are checked and requested as one set, so granting only one still counts as
     * denied.
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = new String[]{"android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void recordAudioWithPermissionCheck(PublishCommentTransActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, RECORD_AUDIO_PERMISSIONS)) {
            target.initToolbar();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
                target.showRecordRationale(new PublishCommentTransActivityPermissionsDispatcher.DoWithRecordPermissionRequest(target));
            } else {
                // Request code 1 is the only code onRecordAudioPermissionResult acts on; results
                // with any other code are ignored.
                ActivityCompat.requestPermissions(target, RECORD_AUDIO_PERMISSIONS, 1);
            }

        }
    }

    static void onRecordAudioPermissionResult(PublishCommentTransActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // For a target SDK below 23 the result array is not consulted; the current grant
                // state of the whole set decides, and a missing permission reports denial.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, RECORD_AUDIO_PERMISSIONS)) {
                    target.onRecordPermissionDenied();
                    return;
                } else {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        target.initToolbar();
                    } else {
                        // The dialog was refused and no rationale is offered any more, which means
                        // the user chose not to be asked again.
                        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, RECORD_AUDIO_PERMISSIONS)) {
                            target.onRecordPermissionNeverAskAgain();
                        } else {
                            target.onRecordPermissionDenied();
                        }

                    }
                }
            default:
        }
    }

    /**
     * Handed to showRecordRationale so the rationale UI can resume or abandon the request. It
     * holds the activity weakly so a pending rationale does not keep it alive, and both methods do
     * nothing once it is gone.
     */
    private static final class DoWithRecordPermissionRequest implements PermissionRequest {
        private final WeakReference<PublishCommentTransActivity> weakTarget;

        private DoWithRecordPermissionRequest(PublishCommentTransActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PublishCommentTransActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, PublishCommentTransActivityPermissionsDispatcher.RECORD_AUDIO_PERMISSIONS, 1);
            }

        }

        @Override
        public void cancel() {
            PublishCommentTransActivity target = this.weakTarget.get();
            if (target != null) {
                target.onRecordPermissionDenied();
            }

        }
    }
}
