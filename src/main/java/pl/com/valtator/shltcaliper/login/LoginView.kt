package pl.com.valtator.shltcaliper.login

/**
 * Main login view
 */
interface LoginView {

    /**
     * messageRes is a string resource id.
     */
    fun showMessage(messageRes: Int)

    /**
     * Opens the main drawer screen after login.
     */
    fun navigateToDrawer()
}
