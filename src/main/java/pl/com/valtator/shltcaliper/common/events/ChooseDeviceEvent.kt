package pl.com.valtator.shltcaliper.common.events

import b.a.a.b_2

/**
 * Event carrying the chosen b_2 instance.
 */
class ChooseDeviceEvent(val device: b_2)
