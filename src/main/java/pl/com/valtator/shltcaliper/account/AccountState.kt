/*
 * Holds observable account fields for data binding; AccountManager fills them during login, and
 * reset clears them on logout.
 */
package pl.com.valtator.shltcaliper.account

import android.databinding.ObservableBoolean
import android.databinding.ObservableField
import android.databinding.ObservableInt

import java.util.concurrent.atomic.AtomicReference

class AccountState(
    val email: ObservableField<String> = ObservableField(""),
    val isLogged: ObservableBoolean = ObservableBoolean(),
    val isRegistered: ObservableBoolean = ObservableBoolean(),
    val remainingDays: ObservableInt = ObservableInt(),
    val id: AtomicReference<String> = AtomicReference()) {

        /**
         * Sets id to an empty string, not back to the null it starts with.
         */
        fun reset() {
            email.set("")
            isLogged.set(false)
            isRegistered.set(false)
            remainingDays.set(0)
            id.set("")
        }
    }
