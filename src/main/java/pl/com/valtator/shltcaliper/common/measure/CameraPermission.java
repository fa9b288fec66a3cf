/*
 * Handles the camera permission for HeightMeasureActivity. The preview starts when the permission
 * is already granted, a rationale is shown when Android asks for one, and otherwise the permission
 * is requested with code 0. onPermissionResult then sends the answer to start, denied or
 * never-ask-again handling.
 */
package pl.com.valtator.shltcaliper.common.measure;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPermission {

    private static final String[] CAMERA_PERMISSIONS = { Manifest.permission.CAMERA };

    static void requestCameraPermission(HeightMeasureActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.startPreview();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
            activity.showCameraRationale(new RationaleCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 0);
        }
    }

    static void onPermissionResult(HeightMeasureActivity activity, int requestCode,
                                   int[] grantResults) {
        // Only request code 0, the one used by both request calls here, is handled; any other code
        // is ignored.
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.startPreview();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                    activity.showCameraNeverAskAgain();
                } else {
                    activity.showCameraDenied();
                }
                break;
        }
    }

    private static final class RationaleCallback
            implements PermissionRequest {
        /**
         * Held weakly so a pending rationale dialog does not keep a finished activity alive;
         * proceed and cancel do nothing once it is gone.
         */
        private final WeakReference<HeightMeasureActivity> activityRef;

        private RationaleCallback(HeightMeasureActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void proceed() {
            HeightMeasureActivity activity = activityRef.get();
            if (activity != null) {
                ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, 0);
            }
        }

        @Override
        public void cancel() {
            HeightMeasureActivity activity = activityRef.get();
            if (activity != null) {
                activity.showCameraDenied();
            }
        }
    }
}
