/*
 * Extensions for activities, the application and EditText fields: a network check, toasts, input
 * validators and readers, and a feedback mail chooser. Every validator or reader sets the field's
 * error text when it rejects input. It then returns false or null, so callers can check several
 * fields and combine the results.
 */
package pl.com.valtator.shltcaliper.ui

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.support.v4.app.FragmentActivity
import android.util.Patterns
import android.widget.EditText
import android.widget.Toast

import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.common.model.Constants

fun FragmentActivity.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // A missing service, no active network and a disconnected network all give false, and each of
    // these shows the toast.
    val result = connectivityManager?.activeNetworkInfo?.isConnected == true
    if (!result) {
        showToast(R.string.internet_connection_required)
    }
    return result
}

fun FragmentActivity.showToast(msg: Int) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Application.showToast(msg: Int) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun EditText.isValidEmail(): Boolean {
    val valid = Patterns.EMAIL_ADDRESS.matcher(text.toString()).matches()
    if (!valid) {
        error = context.getString(R.string.invalid_email)
    }
    return valid
}

fun EditText.isValidPassword(): Boolean {
    // At least six characters are needed, and whitespace-only text fails. For example, "abcde"
    // fails and "abcdef" passes.
    val valid = !text.isBlank() && text.length > 5
    if (!valid) {
        error = context.getString(R.string.password_incorrect)
    }
    return valid
}

fun EditText.isValidCode(): Boolean {
    // Any non-blank text passes, and so does blank text longer than 3 characters. For example, "a"
    // passes, "" fails and "   " fails.
    val valid = !text.isBlank() || text.length > 3
    if (!valid) {
        error = context.getString(R.string.check_data)
    }
    return valid
}

fun EditText.getTextOrNull(): String? {
    // Text is returned untrimmed, and whitespace-only input counts as blank.
    val string = text.toString()
    if (string.isBlank()) {
        error = context.getString(R.string.check_data)
        return null
    }
    return string
}

/**
 * Text that is no number, zero and negative values are rejected like blank input.
 */
fun EditText.getFloatOrNull(): Float? {
    val text = getTextOrNull() ?: return null
    val float = text.toFloatOrNull()
    if (float == null || float <= 0) {
        error = context.getString(R.string.check_data)
        return null
    }
    return float
}

fun EditText.getLongOrNull(): Long? {
    val text = getTextOrNull()
    // Blank input returns null with the error already set by getTextOrNull. Non-numeric text
    // returns null with check_data. Unlike getFloatOrNull, "-5" and "0" are accepted.
    val long = text?.toLongOrNull()
    if (text != null && long == null) {
        error = context.getString(R.string.check_data)
    }
    return long
}

fun FragmentActivity.sendFeedbackEmail() {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "message/rfc822"
    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("info@company.example"))
    intent.putExtra(Intent.EXTRA_SUBJECT, Constants.FN_KEY)
    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.e_mail_body))
    // If launching the chooser throws ActivityNotFoundException, a toast is shown instead of a
    // crash.
    try {
        startActivity(Intent.createChooser(intent, "Send mail..."))
    } catch (ex: ActivityNotFoundException) {
        Toast.makeText(this, R.string.no_mail_apps, Toast.LENGTH_SHORT).show()
    }

}
