/*
 * Validates EditText input as a positive number, setting errorMsg on failure, and reads it back.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.widget.EditText

/**
 * Empty, non-integer, zero or negative text sets the error and returns false.
 */
fun EditText.validatePositiveInt(errorMsg: String)= if (textOf().isEmpty() || (textOf().toIntOrNull() ?: 0) <= 0) {
    error = errorMsg
    false
} else {
    true
}

fun EditText.validatePositiveDouble(errorMsg: String): Boolean {
    return try {
        if (textOf().isEmpty() || textOf().toDouble() <= 0) {
            error = errorMsg
            false
        } else {
            true
        }
    } catch (exc: Exception) {
        error = errorMsg
        false
    }
}

fun EditText.textOf() = text.toString()

/**
 * Throws on non-integer text, so call it only after validatePositiveInt passes.
 */
fun EditText.intValueOf() = textOf().toInt()

fun EditText.doubleValueOf() = textOf().toDouble()
