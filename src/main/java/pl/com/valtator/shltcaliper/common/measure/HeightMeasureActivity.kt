/*
 * Hosts the camera measuring screen and binds its layout to the MeasureViewModel. onCreate first
 * fills the lateinit fields by injection, then binds the layout and adds HeightMeasureFragment on
 * first creation only. The resume and pause callbacks work as a pair: onResume starts measuring
 * and requests camera permission, while onPause stops the camera and resets the model. The public
 * methods deal with permission outcomes: they start the preview, show a rationale dialog, or toast
 * a denial.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager
import pl.com.valtator.shltcaliper.binding.ActivityMeasureBinding
import permissions.dispatcher.PermissionRequest

class HeightMeasureActivity : AppCompatActivity() {

    /**
     * Must be set before onCreate reaches setViewModel, otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: MeasureViewModel

    lateinit var trialManager: AccountManager
    lateinit var binding: ActivityMeasureBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before binding, because setViewModel reads model.
        NotApp.component.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_measure)
        binding.setViewModel(model)
        // After recreation the fragment manager restores HeightMeasureFragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) addFragment(HeightMeasureFragment())
    }

    override fun onResume() {
        super.onResume()
        // Measuring restarts on every resume and is undone by reset() in onPause, so each visible
        // period starts fresh.
        model.startMeasuring(this)
        CameraPermission.requestCameraPermission(this)
    }

    override fun onPause() {
        // The camera and model are stopped before super.onPause, while the activity is still fully
        // active.
        binding.cameraView.stop()
        model.reset()
        super.onPause()
    }

    fun showCameraRationale(request: PermissionRequest) {
        // The dialog sets no cancel listener, so dismissing it with back calls neither proceed()
        // nor cancel().
        AlertDialog.Builder(this)
                .setMessage(R.string.permission_camera_rationale)
                .setPositiveButton(R.string.button_allow, PermissionAllowListener(request))
                .setNegativeButton(R.string.button_deny, PermissionDenyListener(request))
                .show()
    }

    fun startPreview() {
        binding.cameraView.start()
    }

    fun showCameraDenied() {
        showToast(R.string.permission_camera_denied)
    }

    fun showCameraNeverAskAgain() {
        showToast(R.string.permission_camera_never_ask)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code and grant results are forwarded; the permission names are dropped.
        CameraPermission.onPermissionResult(this, requestCode, grantResults)
    }

    /**
     * The dialog buttons forward to the request's proceed() and cancel() respectively.
     */
    private class PermissionAllowListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            request.proceed()
        }
    }

    private class PermissionDenyListener(private val request: PermissionRequest) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            request.cancel()
        }
    }
}
