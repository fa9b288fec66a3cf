/*
 * Steps of a height measurement; only FLAT_HEIGHT and UP give savable heights.
 */
package pl.com.valtator.shltcaliper.common.measure

enum class MeasureStage {
    DISTANCE,
    BOTTOM,
    UP,
    FLAT_HEIGHT;

    fun isHeightStep(): Boolean {
        return this == FLAT_HEIGHT || this == UP
    }
}
