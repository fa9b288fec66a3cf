package pl.com.valtator.shltcaliper.measure

/**
 * This interface is for reading data from UI form (spinners, editTexts).
 */
interface MeasureFormView {
    /**
     * Returns null when the form cannot be parsed.
     */
    fun readMeasure(): Measurement?
}
