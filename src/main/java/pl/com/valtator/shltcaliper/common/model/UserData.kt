/*
 * Stored user record; init is the trial start in milliseconds, and isin holds a device token.
 */
package pl.com.valtator.shltcaliper.common.model

class UserData(
    val init:Long = 0,
    val registered:Boolean = false,
    val isin: String? = null,
    val appVersion:Int = 0
)
