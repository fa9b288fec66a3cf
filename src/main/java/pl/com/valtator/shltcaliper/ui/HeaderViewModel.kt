/*
 * Header state for data binding. The title reuses the account state's email field, and the
 * subtitle holds text built from the remaining trial days. The callback rebuilds the subtitle on
 * each change of remainingDays, but only between registerListener and unregisterListener, which
 * callers must pair.
 */
package pl.com.valtator.shltcaliper.ui

import android.databinding.Observable
import android.databinding.ObservableBoolean
import android.databinding.ObservableField

import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager

class HeaderViewModel(private val rm: AccountManager, private val app: NotApp) {

    /**
     * This is the same ObservableField instance the account state holds, so email changes show up
     * directly.
     */
    val title: ObservableField<String> = rm.state.email
    val loading: ObservableBoolean = ObservableBoolean()

    val subtitle: ObservableField<String> = ObservableField(buildStatus())
    private val statusListener = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            subtitle.set(buildStatus())
        }
    }

    private fun buildStatus(): String {
        val days = rm.state.remainingDays.get()
        // For example, 3 days gives the label plus ":3", and 0 still counts as remaining. A
        // negative count falls through to the expiry check, and if the trial is not expired the
        // result is empty.
        return when {
            days >= 0 -> app.getString(R.string.remaining_trial_days) + ":" + days
            rm.isTrialExpired() -> app.getString(R.string.trial_expire)
            else -> ""
        }
    }

    fun registerListener() {
        rm.state.remainingDays.addOnPropertyChangedCallback(statusListener)
    }

    fun unregisterListener() {
        rm.state.remainingDays.removeOnPropertyChangedCallback(statusListener)
    }

    fun logout() {
        rm.logout()
    }
}
