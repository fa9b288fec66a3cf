package pl.com.valtator.shltcaliper.common.measure

/**
 * Formatted degree and distance readings shown on the measure screen.
 */
class MeasureResult(val degreInfo: String, val distanceInfo: String)
