/*
 * Holds the observable state of the login screen and runs the sign-in or registration flow against
 * the account manager's auth object. Register mode has no flag of its own: it is read from
 * titleRes, which toggleMode flips together with the button text, the switch text and the
 * repeat-password visibility. Auth tasks complete asynchronously and report through the nullable
 * view, so outcomes that arrive while no view is attached are lost. After a successful sign-in or
 * account creation, the model listens to loginResults through a single disposable slot to decide
 * whether to navigate.
 */
package pl.com.valtator.shltcaliper.login

import android.databinding.ObservableBoolean
import android.databinding.ObservableInt
import io.reactivex.disposables.Disposable
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager
import timber.log.Timber

/**
 * Model of main login view
 */
class LoginModel(val rm: AccountManager){

    var view: LoginView? = null
        private set
    /**
     * Only one loginResults subscription is kept: each new one disposes the previous one, and
     * dispose() ends the last.
     */
    private var disposable: Disposable? = null

    val titleRes = ObservableInt(R.string.login)
    val buttonTextRes = ObservableInt(R.string.login)
    val switchTextRes = ObservableInt(R.string.no_register_yet)
    val passwordRepeatVisible = ObservableBoolean()
    val loading = ObservableBoolean()

    fun toggleMode() {
        // Both states start from R.string.login, so the first call switches to register mode.
        if (titleRes.get() == R.string.login) {
            titleRes.set(R.string.register)
            buttonTextRes.set(R.string.register)
            switchTextRes.set(R.string.has_account)
            passwordRepeatVisible.set(true)
        }
        else{
            titleRes.set(R.string.login)
            buttonTextRes.set(R.string.login)
            switchTextRes.set(R.string.no_register_yet)
            passwordRepeatVisible.set(false)
        }
    }

    fun attachView(lv: LoginView) {
        view = lv
    }

    fun isRegisterMode() = titleRes.get() == R.string.register

    fun submit(mail: String, pass: String, repeatedPass: String){
        loading.set(true)
        if (isRegisterMode()){
            rm.auth.fetchProvidersForEmail(mail)
                .addOnCompleteListener({task ->
                    // A failed lookup has no result; it is told like a failed account creation.
                    val providersResult = if (task.isSuccessful) task.result else null
                    if (providersResult == null) view?.showMessage(R.string.error_occured)
                    // A non-empty provider list means the email is already registered, so no
                    // account is created. A result whose providers list is null shows nothing and
                    // creates nothing.
                    providersResult?.providers?.also {
                        if (it.isNotEmpty()) {
                            view?.showMessage(R.string.password_incorrect)
                        }
                        else {
                            createAccount(mail, pass)
                        }
                    }
                    loading.set(false)
                })
        }
        else {
            signIn(mail, pass)
        }
    }

    private fun createAccount(email: String, pass: String){
        rm.auth.createUserWithEmailAndPassword(email, pass).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                disposable?.dispose()
                // Any emitted value navigates, because the boolean is not inspected here, unlike
                // in signIn.
                disposable = rm.loginResults.subscribe { logged ->
                    loading.set(false)
                    view?.navigateToDrawer()
                }

                // This is called after subscribing, so the listener is in place when the account
                // setup runs.
                rm.setupAccount()

            } else {
                Timber.d(task.exception)
                view?.showMessage(R.string.error_occured)
                loading.set(false)
            }
        }
    }

    private fun signIn(email: String, pass: String){
        rm.auth.signInWithEmailAndPassword(email, pass).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                disposable?.dispose()
                disposable = rm.loginResults.subscribe { possible ->
                    loading.set(false)
                    // False means the login check rejected this session, so the user is signed
                    // out, the local state is reset and the reason is shown.
                    if (possible) {
                        view?.navigateToDrawer()
                    }
                    else {
                        rm.auth.signOut()
                        rm.state.reset()
                        view?.showMessage(R.string.logged_on_another_dev)
                    }
                }
                rm.checkLogin()
            } else {
                Timber.d("${task.exception}")
                view?.showMessage(R.string.login_error)
            }
            // This runs on both success and failure once the auth task completes, so loading is
            // cleared without waiting for the loginResults callback.
            loading.set(false)
        }
            .addOnFailureListener { Timber.d("failure due to: ${it.message}") }
            .addOnSuccessListener { Timber.d("success") }
    }

    fun detachView() {
        view = null
    }

    fun dispose() {
        disposable?.dispose()
    }
}
