package pl.com.valtator.shltcaliper.common.measure

/**
 * Formatted degree and distance readings shown on the measure screen.
 */
class MeasureResult(val degreeInfo: String, val distanceInfo: String)
