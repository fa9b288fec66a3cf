/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package pl.com.valtator.shltcaliper

import android.content.DialogInterface

internal object DismissListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
    }
}
