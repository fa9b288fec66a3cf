/*
 * Extension helpers for fragment and toast handling. One adds a fragment to a container in a
 * single committed transaction, with an optional back-stack entry. Two show short toasts, from a
 * string resource or from plain text. The last shows a DialogFragment under a tag after first
 * removing any fragment already under that tag.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.content.Context
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.widget.Toast

import pl.com.valtator.shltcaliper.R

fun FragmentActivity.addFragment(f: Fragment, containerId: Int = R.id.container, addToBackStack: Boolean = false) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.add(containerId, f)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commit()
}

fun Context.showToast(msg: Int) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.showToast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun FragmentActivity.replaceFragment(d: DialogFragment, tag: String) {
    val transaction = supportFragmentManager.beginTransaction()
    // The old fragment is removed in the same transaction that show() commits, so at most one
    // fragment stays under this tag.
    val prev = supportFragmentManager.findFragmentByTag(tag)
    if (prev != null) {
        transaction.remove(prev)
    }
    d.show(transaction, tag)
}
