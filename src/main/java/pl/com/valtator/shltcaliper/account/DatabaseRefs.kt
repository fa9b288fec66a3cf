/*
 * Bundles the preferences with database references for user records and registration keys, each
 * under a fixed path.
 */
package pl.com.valtator.shltcaliper.account

import android.content.SharedPreferences

import com.google.firebase.database.FirebaseDatabase

import pl.com.valtator.shltcaliper.NotApp

class DatabaseRefs(val prefs: SharedPreferences, private val app: NotApp, db: FirebaseDatabase) {

    private val usrPath = "r/usr"
    private val keysPath = "r/keys"
    val usrRef = db.getReference(usrPath)
    val keysRef = db.getReference(keysPath)

}
