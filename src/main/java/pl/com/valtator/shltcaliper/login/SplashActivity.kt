/*
 * Shows a splash screen for three seconds and then routes the user. First-time users go to
 * TutorialActivity. Everyone else gets a login check whose result opens DrawerActivity, or
 * LoginActivity after signing out and resetting state. The loginResults subscription is set up
 * before the timer, so it is ready when checkLogin runs, and both subscriptions are disposed in
 * onDestroy.
 */
package pl.com.valtator.shltcaliper.login

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import pl.com.valtator.shltcaliper.DrawerActivity
import pl.com.valtator.shltcaliper.NotApp
import pl.com.valtator.shltcaliper.R
import pl.com.valtator.shltcaliper.account.AccountManager
import java.util.concurrent.TimeUnit

class SplashActivity : AppCompatActivity() {

    @Inject lateinit var rm: AccountManager

    private var authSubscription: Disposable? = null
    private var timerSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        NotApp.component.inject(this)
        setContentView(R.layout.activity_splash)

        authSubscription = rm.loginResults.subscribe { loggedIn ->
            when (loggedIn) {
                true -> startActivity(Intent(this, DrawerActivity::class.java))
                false -> {
                    rm.auth.signOut()
                    rm.state.reset()
                    startActivity(Intent(this, LoginActivity::class.java))
                }
            }
            // Finishing in either branch keeps the splash screen off the back stack.
            finish()
        }
        // Completable.timer emits on an io scheduler thread, so this callback does not run on the
        // main thread.
        timerSubscription = Completable.timer(3, TimeUnit.SECONDS, Schedulers.io())
                .subscribe {
                    if (rm.isFirstTime()){
                        startActivity(Intent(this, TutorialActivity::class.java))
                        finish()
                    }
                    else {
                        rm.checkLogin()
                    }
                }
    }

    override fun onDestroy() {
        timerSubscription?.dispose()
        authSubscription?.dispose()
        super.onDestroy()
    }
}
