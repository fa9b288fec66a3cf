/*
 * Plain immutable event holding one address and one MeasureType.
 */
package pl.com.valtator.shltcaliper.common.events

import pl.com.valtator.shltcaliper.common.model.MeasureType

class DeleteWoodsEvent(val address: String, val measureType: MeasureType)
