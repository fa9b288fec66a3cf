/*
 * Lists viewfinder kinds, each pairing a drawable icon with the id of its settings radio button.
 */
package pl.com.valtator.shltcaliper.common.measure

import pl.com.valtator.shltcaliper.R

enum class FinderType(val iconRes: Int, val finderId: Int) {
    DEFAULT(R.drawable.target, R.id.defaultFinder),
    LINE(R.drawable.line, R.id.lineFinder),
    LUNETTE(R.drawable.lunette, R.id.lunetteFinder)
}
