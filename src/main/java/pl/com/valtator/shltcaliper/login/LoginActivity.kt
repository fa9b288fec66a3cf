/*
 * Shows the login and registration form, checks its input and hands a submission to the injected
 * LoginModel, which reports back through the LoginView methods this activity implements. The model
 * is bound to the layout as its view model. It is attached as the view only between onResume and
 * onPause, so results that arrive while the screen is paused are dropped, and it is disposed in
 * onDestroy. A successful login opens DrawerActivity and closes this screen.
 */
package pl.com.valtator.shltcaliper.login

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import javax.inject.Inject
import pl.com.valtator.shltcaliper.DrawerActivity
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.binding.ActivityLoginBinding
import pl.com.valtator.shltcaliper.ui.isNetworkAvailable
import pl.com.valtator.shltcaliper.ui.isValidEmail
import pl.com.valtator.shltcaliper.ui.isValidPassword
import pl.com.valtator.shltcaliper.common.measure.showToast
import pl.com.valtator.shltcaliper.common.CommonUtils

class LoginActivity : AppCompatActivity(), LoginView {

    @Inject lateinit var model : LoginModel
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the binding is set up, because setViewModel reads the lateinit
        // model.
        NotApp.component.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        binding.setViewModel(model)

        binding.signInButton.setOnClickListener {

            val isEmailValid = binding.emailEt.isValidEmail()
            // The password is checked only after the email passes, because && skips
            // isValidPassword when isEmailValid is false.
            val isPasswordValid = isEmailValid && binding.passwordEt.isValidPassword()

            if (!isEmailValid || !isPasswordValid) return@setOnClickListener

            val email = binding.emailEt.text.toString()
            val password = binding.passwordEt.text.toString()
            // The text of nameEt is used as the repeated password, and it is compared only in
            // register mode.
            val repeatedPassword = binding.nameEt.text.toString()

            if (model.isRegisterMode() && repeatedPassword != password) {
                binding.nameEt.error = getString(R.string.different_pasword_error)
                return@setOnClickListener
            }
            CommonUtils.hideKeyboard(this)
            if (!isNetworkAvailable()) return@setOnClickListener
            model.submit(email, password, repeatedPassword)
        }
    }

    override fun onResume() {
        super.onResume()
        model.attachView(this)
    }

    override fun onPause() {
        model.detachView()
        super.onPause()
    }

    override fun navigateToDrawer() {
        startActivity(Intent(this, DrawerActivity::class.java))
        // Finishing takes the login screen off the back stack, so back does not return to it.
        finish()
    }

    override fun onDestroy() {
        model.dispose()
        super.onDestroy()
    }

    override fun showMessage(messageRes: Int) {
        showToast(messageRes)
    }
}
