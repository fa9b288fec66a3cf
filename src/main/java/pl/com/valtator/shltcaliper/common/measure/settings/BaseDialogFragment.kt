/*
 * Dialog base class that removes the title bar twice: through the STYLE_NO_TITLE style with
 * BaseDialogLay and by requesting FEATURE_NO_TITLE on the window. It then sizes the window to wrap
 * its content.
 */
package pl.com.valtator.shltcaliper.common.measure.settings

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.ViewGroup
import android.view.Window
import pl.com.valtator.shltcaliper.R

/**
 * Base dialog without a title bar that wraps its content.
 */
open class BaseDialogFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BaseDialogLay)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val result = super.onCreateDialog(savedInstanceState)
        result.window.requestFeature(Window.FEATURE_NO_TITLE)
        return result
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val width = ViewGroup.LayoutParams.WRAP_CONTENT
            val height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Set after super.onStart, once the dialog is showing, so these sizes replace the
            // window's default layout.
            window.setLayout(width, height)
        }
    }
}
