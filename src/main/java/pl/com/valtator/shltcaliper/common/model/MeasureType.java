/*
 * Tags each Wood and Sortyment; Sortyment stores the ordinal, so constant order matters.
 */
package pl.com.valtator.shltcaliper.common.model;

import java.io.Serializable;

public enum MeasureType implements Serializable {
    STANDING, LYING
}
