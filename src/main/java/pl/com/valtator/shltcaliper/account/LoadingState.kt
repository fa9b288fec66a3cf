/*
 * Two plain mutable flags; unlike AccountState, nothing here notifies observers.
 */
package pl.com.valtator.shltcaliper.account

class LoadingState  {
    var loading: Boolean = false
    var registering: Boolean = false
}
