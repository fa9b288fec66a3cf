/*
 * Delivers a finished height string or an error string resource id.
 */
package pl.com.valtator.shltcaliper.common.measure

interface MeasureCallback {
    fun onHeightResult(height: String)

    fun showError(messageId: Int)
}
