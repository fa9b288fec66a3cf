/*
 * Event with no fields, so its type is its whole payload.
 */
package pl.com.valtator.shltcaliper.common.events

class RefreshListEvent
