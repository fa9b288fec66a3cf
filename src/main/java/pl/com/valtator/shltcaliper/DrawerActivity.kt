/*
 * Hosts the main screen: a toolbar, a navigation drawer whose header is bound to an injected
 * HeaderViewModel, and a fragment area that the drawer items fill. onCreate injects dependencies,
 * binds the layout, wires the drawer, shows the measure-type screen on a fresh start, then asks
 * for storage, location and Bluetooth permissions. The header model's listener is registered only
 * between onResume and onPause. Back closes an open drawer first, then pops fragments, and only
 * asks before finishing when the back stack is empty.
 */
package pl.com.valtator.shltcaliper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.DataBindingUtil
import android.os.Build
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.view.GravityCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import com.byoutline.secretsauce.utils.ViewUtils
import com.google.firebase.analytics.FirebaseAnalytics
import pl.com.valtator.shltcaliper.account.LoadingState
import pl.com.valtator.shltcaliper.ui.FragmentHostActivity
import pl.com.valtator.shltcaliper.ui.HeaderViewModel
import pl.com.valtator.shltcaliper.binding.ActivityDrawerBinding
import pl.com.valtator.shltcaliper.binding.NavHeaderDrawerBinding
import pl.com.valtator.shltcaliper.common.measure.replaceFragment
import pl.com.valtator.shltcaliper.export.ExportFragment
import pl.com.valtator.shltcaliper.login.LoginActivity
import pl.com.valtator.shltcaliper.measure.MeasureTypeFragment
import pl.com.valtator.shltcaliper.register.RegisterFragment
import pl.com.valtator.shltcaliper.settings.SettingsFragment
import pl.com.valtator.shltcaliper.show.ListFragment

/**
 * Main activity used to display hierarchical
 * navigation drawer and fragment container.
 */
class DrawerActivity : FragmentHostActivity(), NavigationView.OnNavigationItemSelectedListener {

    private lateinit var analytics: FirebaseAnalytics

    lateinit var loadingState: LoadingState

    private lateinit var binding: ActivityDrawerBinding
    lateinit var headerModel: HeaderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setupDrawer and onResume, since headerModel is lateinit, is
        // assigned nowhere in this class, and reading it uninitialized throws.
        NotApp.component.inject(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_drawer)

        // The toolbar comes from the binding, so setContentView has to come first.
        setSupportActionBar(binding.toolbar)
        analytics = FirebaseAnalytics.getInstance(this)
        setupDrawer()
        setToolbarElevation(4)
        // A saved state means the fragment manager is restoring the previous fragments, so the
        // starting screen is added only on a fresh launch, which keeps a duplicate from stacking
        // on top.
        if (savedInstanceState == null)
            showFragment(MeasureTypeFragment())

        requestPermissions()
    }

    override fun onResume() {
        super.onResume()
        headerModel.registerListener()
    }

    override fun onPause() {
        // The listener is unregistered before super.onPause, mirroring onResume where it is
        // registered after super, so it is active only while the activity is resumed.
        headerModel.unregisterListener()
        super.onPause()
    }

    private fun setupDrawer() {

        val drawerToggle = ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // syncState makes the toolbar icon match whether the drawer is currently open.
        drawerToggle.syncState()
        binding.navigationView.setNavigationItemSelectedListener(this)

        // The header is inflated detached and then added through addHeaderView, so the view bound
        // to headerModel sits in the drawer's header area.
        val headerBinding = NavHeaderDrawerBinding.inflate(layoutInflater, binding.navigationView, false).apply {
            setViewModel(headerModel)
        }

        binding.navigationView.addHeaderView(headerBinding.root)
    }

    override fun onBackPressed() {
        when {
            // The cases are checked in this order: an open drawer only closes, fragments on the
            // back stack are popped by the default handling, and only when nothing is left does
            // the user confirm the exit, where No just dismisses through DismissListener.
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawer(GravityCompat.START)

            supportFragmentManager.backStackEntryCount > 0 -> super.onBackPressed()

            else -> AlertDialog.Builder(this)
                    .setMessage(R.string.sure_to_finish)
                    .setIcon(R.drawable.ic_logo)
                    .setPositiveButton(R.string.yes) { _, _ -> finish() }
                    .setNegativeButton(R.string.no, DismissListener)
                    .show()
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // Every selection resets the elevation to 4 dp and the files item then lowers it to 0, so
        // after Files and then Measure the toolbar shadow is back at 4.
        setToolbarElevation(4)
        when (item.itemId) {
            R.id.nav_measure -> showFragment(MeasureTypeFragment())
            R.id.nav_full -> showFragment(RegisterFragment())
            R.id.nav_manage -> replaceFragment(SettingsFragment(), "settingsDialog")
            R.id.nav_logout -> logout()
            R.id.nav_files -> {
                setToolbarElevation(0)
                showFragment(ListFragment.newInstance())
            }
            R.id.nav_export -> showFragment(ExportFragment())
        }
        // The drawer closes after every item, logout included, and returning true marks the item
        // as selected.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    private fun requestPermissions() {
        // The whole array is requested as soon as any single check fails, so one prompt covers
        // every missing permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN), permissionRequestCode)
        }
    }

    private fun logout() {
        // The header model's logout() logs the account out (device binding cleared, signed
        // out, state reset). finish() keeps back from the login screen from returning to this
        // activity.
        headerModel.logout()
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    private fun setToolbarElevation(elevation: Int) {
        // View elevation exists only from API 21, so older devices keep the toolbar without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            binding.toolbar.elevation = ViewUtils.convertDpToPixel(elevation, this)
    }

    companion object {

        /**
         * This code identifies the request in the permission result callback.
         */
        private var permissionRequestCode = 111
    }
}
