/*
 * Immutable event holding a single address string and nothing else.
 */
package pl.com.valtator.shltcaliper.common.events

class EditWoodsByAddressEvent(val address: String)
