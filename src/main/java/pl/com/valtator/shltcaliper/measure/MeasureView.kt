package pl.com.valtator.shltcaliper.measure

interface MeasureView {

    fun onDiscoveryEnded()

    /**
     * The list may be null and is passed on as received.
     */
    fun onDevicesFound(devices: List<b.a.a.b_2>?)
}
