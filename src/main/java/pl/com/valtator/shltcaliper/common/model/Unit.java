/*
 * Two units, CM and CAL; MeasureController starts at CM.
 */
package pl.com.valtator.shltcaliper.common.model;

public enum Unit {
    CM, CAL
}
