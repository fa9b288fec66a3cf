package pl.com.valtator.shltcaliper.measure

/**
 * width is the only nullable field; a measurement may have none.
 */
class Measurement(val nr: Long, val diameter: Float, val height: Float, val areaCode: String, val width: Float?) {

}
