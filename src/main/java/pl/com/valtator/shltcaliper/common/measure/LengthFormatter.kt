/*
 * Formats a length as text: values above 99 are divided by 100 and shown with up to two decimals
 * as metres.
 */
package pl.com.valtator.shltcaliper.common.measure

import java.text.DecimalFormat

private val formatter = DecimalFormat("#.##")

fun formatValue(i: Double): String {
    return formatter.format(i)
}

fun formatLength(length: Double): String {
    // For example, 150.0 gives "1.5 m" and 99.4 gives "0.99 m", while 42.6 gives "43 cm".
    return if (length > 99) {
        formatValue(length / 100) + " m"
    } else {
        java.lang.Math.round(length).toString() + " cm"
    }
}
