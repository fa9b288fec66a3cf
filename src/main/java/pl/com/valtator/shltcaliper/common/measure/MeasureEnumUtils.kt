/*
 * Turns stored ordinals back into enum values, using DEFAULT or FLAT for unknown ordinals.
 */
package pl.com.valtator.shltcaliper.common.measure

fun finderTypeOf(ordinal: Int) = FinderType.values().firstOrNull { it.ordinal == ordinal } ?: FinderType.DEFAULT

fun measureModeOf(ordinal: Int) = MeasureMode.values().firstOrNull { it.ordinal == ordinal } ?: MeasureMode.FLAT
