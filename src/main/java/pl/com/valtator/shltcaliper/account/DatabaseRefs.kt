package pl.com.valtator.shltcaliper.account

import android.content.SharedPreferences

import com.google.firebase.database.f

import pl.com.valtator.shltcaliper.NotApp

class DatabaseRefs(val prefs: SharedPreferences, private val app: NotApp, db: f) {

    private val usrPath = "r/usr"
    private val keysPath = "r/keys"
    val usrRef = db.a(usrPath)
    val keysRef = db.a(keysPath)

}
