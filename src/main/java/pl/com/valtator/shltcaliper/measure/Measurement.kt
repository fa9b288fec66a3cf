package pl.com.valtator.shltcaliper.measure

/**
 * offset is the only nullable field; a measurement may have none.
 */
class Measurement(val timestamp: Long, val length: Float, val width: Float, val areaCode: String, val offset: Float?) {

}
