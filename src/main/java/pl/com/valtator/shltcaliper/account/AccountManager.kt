/*
 * Manages sign-in for a Firebase user: it binds the account to one device token and tracks either
 * a trial period or a registration. checkLogin is the entry point. It copies the current user's
 * email and uid into AccountState, then reads the user record once and either accepts the login,
 * claims the account for this device, upgrades an old record or rejects the login. Each outcome
 * goes out on loginResults as true or false, while AccountState's observables carry the values the
 * UI binds to. setupAccount and register write to the database and then rerun checkLogin, so the
 * state is rebuilt from the stored record.
 */
package pl.com.valtator.shltcaliper.account

import android.databinding.ObservableBoolean

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.m
import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.subjects.PublishSubject

import java.util.Date

import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.common.model.Constants
import pl.com.valtator.shltcaliper.common.model.UserData
import pl.com.valtator.shltcaliper.common.measure.showToast

class AccountManager(private val refs: DatabaseRefs, val app:NotApp) {
    val auth: FirebaseAuth = FirebaseAuth.getInstance()
    val state: AccountState = AccountState()
    val registering = ObservableBoolean()
    /**
     * Emits true once user data is applied and false on a rejected or cancelled login; as a
     * PublishSubject it only reaches observers already subscribed.
     */
    val loginResults: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

    private val trialExpired = ObservableBoolean()

    /**
     * With no signed-in user this emits false at once; otherwise the result comes later from the
     * database read, and isLogged is set true here, overriding the false written by loadBaseData.
     */
    fun checkLogin() {
        val user = auth.currentUser
        user?.apply {
            loadBaseData(user)
            loadUserData()
        } ?: loginResults.onNext(false)
        state.isLogged.set(user!= null)
    }

    private fun loadBaseData(user: FirebaseUser){
        state.email.set(user.email)
        state.id.set(user.uid)
        state.isLogged.set(false)
        timber.log.Timber.d("base data loaded")
    }

    private fun loadUserData() {
        // Relies on loadBaseData having stored the uid first; the record is read once and not
        // watched afterwards.
        refs.usrRef.child(state.id.get()).addListenerForSingleValueEvent(object : m {
            override fun a(snapshot: com.google.firebase.database.a_2?) {
                snapshot?.let{
                    val data = it.a(UserData::class.java)
                    // When data is null, no branch runs and no login result is emitted.
                    data?.apply {
                        // "isin" binds the account to the instance token of one device
                        when {
                            this.isin == null -> {
                            // setupUserData runs without waiting for this write to finish.
                            refs.usrRef.child(state.id.get()).child("isin").setValue(fetchToken() as Any?)
                            setupUserData(data)
                        }
                            this.isin == fetchToken() -> setupUserData(data)
                            // An older record holding another device's token is taken over by this
                            // device instead of being rejected.
                            data.appVersion < 2 -> upgradeVersion(data)
                            else -> {
                                loginResults.onNext(false)
                                timber.log.Timber.d("login on another device")
                            }
                        }
                    }
                }
            }

            override fun a(error: com.google.firebase.database.b_2?) {
                timber.log.Timber.d( "cancelled")
                loginResults.onNext(false)
            }
        })
    }

    private fun upgradeVersion(data: UserData) {
        timber.log.Timber.d("login with update version")
        getUserId()?.apply {
            // Replaces the stored token with this device's token and marks the record as version
            // 2; setupUserData runs only if that write succeeds.
            val task = refs.usrRef.child(this).updateChildren(mapOf("isin" to fetchToken(), "appVersion" to 2))
            task.addOnSuccessListener(OnSuccessListener<Void> {
                silent -> setupUserData(data)
            })
        } ?: loginResults.onNext(false)
    }

    private fun setupUserData(data: UserData) {
        state.isRegistered.set(data.registered)
        timber.log.Timber.d("login: setup user data")
        trialExpired.set(false)
        when (data.registered) {
            false -> {
                // Time since init in milliseconds; a record with init 0 counts from the epoch, so
                // it is already expired.
                val trialTime = (Date().time - data.init).toFloat()
                // trial period of 14 days, both values in milliseconds
                when {
                    trialTime > 1.2096E9f -> {
                        // Any negative value counts as expired in isTrialExpired; -99 is simply
                        // the value written here.
                        state.remainingDays.set(-99)
                        timber.log.Timber.d("trial expired")
                        trialExpired.set(true)
                    }
                    else -> {
                        timber.log.Timber.d("trial active")
                        // Example: 3.5 days elapsed gives (1.2096E9 - 3.024E8) / 8.64E7 = 10.5,
                        // which Math.round turns into 11 days.
                        val days = Math.round((1.2096E9f - trialTime) / (8.64E7f))
                        state.remainingDays.set(days)
                    }
                }
            }
            // Registered accounts report 0 days, which isTrialExpired treats as not expired.
            true -> state.remainingDays.set(0)
        }
        loginResults.onNext(true)
    }

    fun logout() {
            getUserId()?.apply {
                // Clears the device binding first; sign-out and reset happen only after that write
                // succeeds, and nothing happens when no user is signed in.
                refs.usrRef.child(this).updateChildren(mapOf("isin" to null)).addOnSuccessListener(OnSuccessListener<Void> {
                    auth.signOut()
                    state.reset()
                    timber.log.Timber.d("logout completed")
                })
            }
    }


    private fun fetchToken() = FirebaseInstanceId.getInstance().token


    fun isTrialExpired() = state.remainingDays.get() < 0


    /**
     * Returns the stored flag, which defaults to true, and writes false when it was true, so only
     * the first call returns true.
     */
    fun isFirstTime() : Boolean = refs.prefs.getBoolean(Constants.FIRST_TIME, true).apply {
         if (this) refs.prefs.edit().putBoolean(Constants.FIRST_TIME, false).apply()
    }

    fun getUserId() = auth.currentUser?.uid

    /**
     * init defaults to the current time, so every call restarts the trial clock; checkLogin reruns
     * only after the write succeeds, and with no user nothing is written.
     */
    fun setupAccount(init: Long = Date().time, registered: Boolean = false) {
        timber.log.Timber.d("setupStart")
        state.isRegistered.set(registered)
        if(registered) trialExpired.set(false)
        getUserId()?.apply {
            val task = refs.usrRef.child(this).updateChildren(mapOf(
                "init" to init,
                "registered" to registered,
                "appVersion" to 2
            ))
            task.addOnSuccessListener(OnSuccessListener<Void> {
                checkLogin() }
            )
            timber.log.Timber.d("setupFinish")
        }
    }


    /**
     * Does nothing unless isLogged is set; registering stays true until the lookup handler
     * finishes or the read is cancelled.
     */
    fun register(key: String) {
        if(state.isLogged.get()){
            registering.set(true)
            timber.log.Timber.d("try to register")
            refs.keysRef.child(key).addListenerForSingleValueEvent(object : m{
                override fun a(error: com.google.firebase.database.b_2?) {
                    timber.log.Timber.d("registration cancelled")
                    registering.set(false)
                }

                override fun a(snapshot: com.google.firebase.database.a_2) {
                    if(!snapshot.a()){
                        app.showToast(R.string.check_data)
                    } else {
                        val value = snapshot.b() as? String
                        timber.log.Timber.d("check key available")
                        // a key is either already bound to this user or still free ("NONE")
                        when(value) {
                            // A key already holding this uid just re-registers the account; with
                            // NONE the account is registered and the key is then claimed for this
                            // uid.
                            getUserId() -> setupAccount(registered = true)
                            "NONE" ->{
                                setupAccount(registered = true)
                                writeKey(key)
                            }
                            else -> app.showToast(R.string.check_data)
                        }
                    }
                    registering.set(false)
                }

            })
        }
    }

    /**
     * Binds the key to this uid, so afterwards only this user matches it in register.
     */
    private fun writeKey(key: String) {
        getUserId()?.apply { refs.keysRef.child(key).setValue(this as Any) }
    }


    companion object {
    }

}
