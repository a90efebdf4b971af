/*
 * Routes the gallery-pick and camera-capture actions of UserInfoActivity through runtime
 * permission checks. Each WithPermissionCheck method runs the action at once if every permission
 * is held. Otherwise it either hands a PermissionRequest to the activity's rationale dialog or
 * asks the system directly, tagging the request with a code. onRequestPermissionsResult, which the
 * activity must forward its results to, maps that code back to its permission array and calls the
 * action, a denied callback or a never-ask-again callback. The two request classes hold the
 * activity weakly, so a pending rationale does not keep it alive.
 */
package com.teltatra.princess.app.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class UserInfoActivityPermissionsDispatcher {
    /**
     * Permission arrays for request codes 4 and 5, read in onRequestPermissionsResult.
     */
    private static final String[] READSTORAGEPERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] CAMERASTORAGEPERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Gallery pick needs read access, while camera capture also needs write access; every
     * permission in an array must be granted for its action to run.
     */
    private static final String[] PICKPICTUREPERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    private static final String[] TAKEPICTUREPERMISSIONS = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Three outcomes. A held permission runs pickImageFromGallery directly. A previously denied
     * one shows the storage rationale with a request object whose proceed repeats the request.
     * Otherwise the system dialog opens with code 2, whose answer arrives in
     * onRequestPermissionsResult.
     */
    static void pickPictureWithPermissionCheck(UserInfoActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, PICKPICTUREPERMISSIONS)) {
            target.pickImageFromGallery();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, PICKPICTUREPERMISSIONS)) {
            target.showStorageRationale(new UserInfoActivityPermissionsDispatcher.PickLocalPicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PICKPICTUREPERMISSIONS, 2);
        }

    }

    /**
     * Same flow as the gallery pick, but with the camera rationale and request code 3; this code
     * must stay in step with case 3 below and with TakePicturePermissionRequest.proceed.
     */
    static void takePictureWithPermissionCheck(UserInfoActivity target) {
        if(PermissionUtils.hasSelfPermissions(target, TAKEPICTUREPERMISSIONS)) {
            target.captureImage();
        } else if(PermissionUtils.shouldShowRequestPermissionRationale(target, TAKEPICTUREPERMISSIONS)) {
            target.showCameraRationale(new UserInfoActivityPermissionsDispatcher.TakePicturePermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, TAKEPICTUREPERMISSIONS, 3);
        }

    }

    /**
     * grantResults is checked as a whole, so the action runs only when every permission came back
     * granted. After a denial, a false shouldShowRequestPermissionRationale means the user chose
     * not to be asked again, which picks the never-ask-again callback over the plain denied one.
     * Unknown codes do nothing.
     */
    static void onRequestPermissionsResult(UserInfoActivity target, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case 2:
                // Below target SDK 23 there is no runtime dialog, so the current permission state
                // decides instead of grantResults, and a missing permission counts as denied.
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PICKPICTUREPERMISSIONS)) {
                    target.onStoragePermissionDenied();
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImageFromGallery();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, PICKPICTUREPERMISSIONS)) {
                    target.onStoragePermissionNeverAskAgain();
                } else {
                    target.onStoragePermissionDenied();
                }
                break;
            case 3:
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, TAKEPICTUREPERMISSIONS)) {
                    target.onCameraPermissionDenied();
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImage();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, TAKEPICTUREPERMISSIONS)) {
                    target.onCameraPermissionNeverAskAgain();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            // Codes 4 and 5 use the same checks with their own permission arrays but call the
            // Checked variants of the actions.
            case 4:
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, READSTORAGEPERMISSIONS)) {
                    target.onStoragePermissionDenied();
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.pickImageFromGalleryChecked();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, READSTORAGEPERMISSIONS)) {
                    target.onStoragePermissionNeverAskAgain();
                } else {
                    target.onStoragePermissionDenied();
                }
                break;
            case 5:
                if(PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, CAMERASTORAGEPERMISSIONS)) {
                    target.onCameraPermissionDenied();
                    return;
                }

                if(PermissionUtils.verifyPermissions(grantResults)) {
                    target.captureImageChecked();
                } else if(!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERASTORAGEPERMISSIONS)) {
                    target.onCameraPermissionNeverAskAgain();
                } else {
                    target.onCameraPermissionDenied();
                }
            default:
                break;
        }

    }

    /**
     * Handed to showCameraRationale: proceed re-issues the camera request with code 3, and cancel
     * reports a camera denial; both do nothing once the activity has been collected.
     */
    private static final class TakePicturePermissionRequest implements PermissionRequest {
        private final WeakReference<UserInfoActivity> weakTarget;

        private TakePicturePermissionRequest(UserInfoActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            UserInfoActivity target = (UserInfoActivity)this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, UserInfoActivityPermissionsDispatcher.TAKEPICTUREPERMISSIONS, 3);
            }

        }

        @Override
        public void cancel() {
            UserInfoActivity target = (UserInfoActivity)this.weakTarget.get();
            if(target != null) {
                target.onCameraPermissionDenied();
            }

        }
    }

    /**
     * Storage counterpart of TakePicturePermissionRequest; it re-requests with code 2 or reports a
     * storage denial.
     */
    private static final class PickLocalPicturePermissionRequest implements PermissionRequest {
        private final WeakReference<UserInfoActivity> weakTarget;

        private PickLocalPicturePermissionRequest(UserInfoActivity target) {
            this.weakTarget = new WeakReference(target);
        }

        @Override
        public void proceed() {
            UserInfoActivity target = (UserInfoActivity)this.weakTarget.get();
            if(target != null) {
                ActivityCompat.requestPermissions(target, UserInfoActivityPermissionsDispatcher.PICKPICTUREPERMISSIONS, 2);
            }

        }

        @Override
        public void cancel() {
            UserInfoActivity target = (UserInfoActivity)this.weakTarget.get();
            if(target != null) {
                target.onStoragePermissionDenied();
            }

        }
    }
}
