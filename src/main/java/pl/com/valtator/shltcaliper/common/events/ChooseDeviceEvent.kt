package pl.com.valtator.shltcaliper.common.events

import io.palaima.smoothbluetooth.Device

/**
 * Event carrying the chosen Device.
 */
class ChooseDeviceEvent(val device: Device)
