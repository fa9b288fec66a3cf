package pl.com.valtator.shltcaliper.measure

open class BaseMeasurePresenter : b.a.a.c_2.d_2 {

    protected var selectedDevice: b.a.a.b_2? = null
        /**
         * Subclasses can read it, but only selectDevice changes it.
         */
        private set
    /**
     * Shared with subclasses, which increment and reset it.
     */
    protected var retryCount: Int = 0

    fun selectDevice(device: b.a.a.b_2) {
        selectedDevice = device
    }

    /**
     * Empty defaults let subclasses override only the callbacks they need.
     */
    override fun c() {}

    override fun a() {
        timber.log.Timber.d("BT: bluetooth not supported")
    }

    override fun b() {}

    override fun d() {
        timber.log.Timber.d("BT: discovery started")
    }

    override fun e() {
        timber.log.Timber.d("BT: discovery finished")
    }

    override fun f() {
        timber.log.Timber.d("BT: no devices found")
    }

    override fun a(device: b.a.a.b_2?) {}

    override fun b(device: b.a.a.b_2?) {}

    override fun a(list: List<b.a.a.b_2>?, callback: b.a.a.c_2.b_2?) {}

    override fun c(device: b.a.a.b_2?) {}

    override fun a(value: Int) {}

    companion object
}
