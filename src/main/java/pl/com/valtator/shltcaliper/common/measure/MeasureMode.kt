/*
 * Three fixed modes, each pairing a label string resource with a view id.
 */
package pl.com.valtator.shltcaliper.common.measure

import pl.com.valtator.shltcaliper.R

enum class MeasureMode(val labelRes: Int, val viewId: Int) {

    FLAT(R.string.flat, R.id.flat),
    ELEVATION(R.string.elevation, R.id.elevation),
    RECESS(R.string.recess, R.id.recess)
}
