/*
 * Data-binding adapters that turn layout attributes into view calls: an image resource,
 * visibility, a click Runnable, an Int as text, and EditText text.
 */
package pl.com.valtator.shltcaliper.common.measure

import android.databinding.BindingAdapter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

@BindingAdapter("imageResource")
fun bindImage(v: ImageView, imageResource: Int) {
    v.setImageResource(imageResource)
}

@BindingAdapter("visible")
fun bindVisibility(v: View, visible: Boolean) {
    // A false value uses GONE, so the view also gives up its layout space.
    v.visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("onClick")
fun bindClick(v: View, l: Runnable) {
    v.setOnClickListener { l.run() }
}

@BindingAdapter("intText")
fun bindIntText(textView: TextView, i: Int) {
    textView.text = "$i"
}

@BindingAdapter("text")
fun bindText(view: EditText, value: String) {
    // Setting a bound value clears any error left by an earlier validation.
    view.error = null
    view.setText(value)
}
