/*
 * Runs the fine-location permission flow for CityChooseActivity. If the permission is held,
 * locating starts at once. Otherwise the activity shows its rationale with a request object, or
 * the system is asked directly with request code 0. handleRequestPermissionsResult turns the
 * system's answer into startLocation, the denied callback or the never-ask-again callback.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CityChooseActivityPermissionsDispatcher {
  private static final String[] locationPermissions = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  /**
   * Must match the case in handleRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_LOCATION = 0;

  static void locateWithPermissionCheck(CityChooseActivity target) {
    if (PermissionUtils.hasSelfPermissions((Context) target, locationPermissions)) {
      target.startLocation();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
        target.showLocationRationale(new DoLocatingPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
      }
    }
  }

  static void handleRequestPermissionsResult(CityChooseActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
      // For apps targeting below API 23 the real permission state is checked instead of relying on
      // grantResults.
      if (PermissionUtils.getTargetSdkVersion(target) < 23
          && !PermissionUtils.hasSelfPermissions((Context) target, locationPermissions)) {
        target.onLocationPermissionDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocation();
      } else {
        // Denied with no rationale to show means the user chose not to be asked again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, locationPermissions)) {
          target.onLocationPermissionNeverAskAgain();
        } else {
          target.onLocationPermissionDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  private static final class DoLocatingPermissionRequest implements PermissionRequest {
    /**
     * A weak reference keeps a pending request from holding a closed activity; both methods do
     * nothing once it is collected.
     */
    private final WeakReference<CityChooseActivity> weakTarget;

    private DoLocatingPermissionRequest(CityChooseActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      CityChooseActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
    }

    @Override
    public void cancel() {
      CityChooseActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionDenied();
    }
  }
}
