/*
 * Three thickness kinds; isBlock is true only for Block.
 */
package pl.com.valtator.shltcaliper.common.model

enum class ThicknessType {
    Roller, Block, None
}

fun ThicknessType.isBlock() = this == ThicknessType.Block
