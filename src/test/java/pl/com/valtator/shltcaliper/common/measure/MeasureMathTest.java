/*
 * Checks the pure measuring functions with plain JUnit: ground distance and tree height from sight
 * angles, the quadratic that recovers distance and height from the lower sight line, the cm/m
 * length text, and the fallbacks from stored ordinals to enums. Expected values are worked out by
 * hand from tangents, and the tolerance E absorbs the rounding.
 */
package pl.com.valtator.shltcaliper.common.measure;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static pl.com.valtator.shltcaliper.common.measure.LengthFormatterKt.formatLength;
import static pl.com.valtator.shltcaliper.common.measure.MeasureEnumUtilsKt.finderTypeOf;
import static pl.com.valtator.shltcaliper.common.measure.MeasureEnumUtilsKt.measureModeOf;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.calcTreeHeight;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.calcTreeDistance;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.solveDistance;
import static pl.com.valtator.shltcaliper.common.measure.MeasureMathKt.solveQuadratic;

/** The geometry and formatting rules the height screen rests on; plain JVM, no Android. */
public class MeasureMathTest {

    /**
     * Absolute tolerance for the trigonometric results, in the same centimetre units as the
     * inputs.
     */
    private static final double E = 0.01;
    private static final double R2 = Math.sqrt(2);

    @Test
    public void calcTreeDistanceGivesTheGroundDistanceFromTheAngleAndMarksOutOfRange() {
        // The expected distances fit eye height times tan(angle): tan 45 gives 145 and tan 30
        // gives 0.577 x 145 = 83.72; from 90 upward the sentinel -99 comes back, and at or below 0
        // the result is 0.
        assertEquals(145.0, calcTreeDistance(45.0, 145), E);
        assertEquals(83.72, calcTreeDistance(30.0, 145), E);
        assertEquals(-99.0, calcTreeDistance(90.0, 145), 0);   // too far
        assertEquals(-99.0, calcTreeDistance(120.0, 145), 0);
        assertEquals(0.0, calcTreeDistance(0.0, 145), 0);
        assertEquals(0.0, calcTreeDistance(-5.0, 145), 0);
    }

    @Test
    public void calcTreeHeightSubtractsBelowTheHorizonAndAddsAbove() {
        // The expected heights fit eye + distance x tan(angle - 90): at 90 that is 145, at 45 it
        // is 145 - 100 = 45, and at 135 it is 145 + 1000 = 1145.
        assertEquals(145.0, calcTreeHeight(90.0, 1000.0, 145), 0);
        assertEquals(45.0, calcTreeHeight(45.0, 100.0, 145), E);
        assertEquals(1145.0, calcTreeHeight(135.0, 1000.0, 145), E);   // a FLAT case: 11.45 m
    }

    @Test
    public void solveQuadraticCoversItsThreeSidesAndItsNoAnswers() {
        // x = 0, lower angle 45: both roots are +-b/sqrt2, the other side b/sqrt2 too
        assertEquals(100 / R2, solveQuadratic(0.0, 45.0, 100.0, 90.0), E);
        // All three values fit drop + across x tan(top - 90), where drop = across = b/sqrt2 =
        // 70.71: this gives 70.71 at 90, 141.42 at 135 and 0 at 45.
        assertEquals(100 * R2, solveQuadratic(0.0, 45.0, 100.0, 135.0), E);
        assertEquals(0.0, solveQuadratic(0.0, 45.0, 100.0, 45.0), E);
        assertNull(solveQuadratic(0.0, 45.0, 100.0, 181.0));    // above 180
        // eye 160 cm over the feet, 20 m down to the foot: 759.3 cm drop, 1908.1 cm across
        assertEquals(1998.45, solveQuadratic(160.0, 68.3, 2000.0, 123.0), 0.01);
        // There is no real root because 10 x sin 80 = 9.85 exceeds b = 1, the same condition noted
        // for the acute case below.
        assertNull(solveQuadratic(10.0, 80.0, 1.0, 120.0));     // no real root
    }

    @Test
    public void solveDistanceDispatchesOnTheLowerAngle() {
        // acute lower angle
        assertEquals(100 / R2, solveDistance(0.0, 45.0, 100.0, 90.0), E);
        assertEquals(100 * R2, solveDistance(0.0, 45.0, 100.0, 135.0), E);
        assertEquals(0.0, solveDistance(0.0, 45.0, 100.0, 45.0), E);
        assertNull(solveDistance(200.0, 45.0, 100.0, 120.0));   // x sin(a) >= b: no root
        // right lower angle: calcTreeHeight(top - 90, side, 0)
        assertEquals(100.0, solveDistance(0.0, 90.0, 100.0, 225.0), E);
        assertEquals(-100.0, solveDistance(0.0, 90.0, 100.0, 135.0), E);
        // obtuse lower angle
        assertEquals(100 / R2 * (Math.tan(Math.toRadians(60)) - 1), solveDistance(0.0, 135.0, 100.0, 150.0), E);
        assertEquals(0.0, solveDistance(0.0, 135.0, 100.0, 135.0), E);
        assertNull(solveDistance(200.0, 135.0, 100.0, 150.0));
    }

    @Test
    public void lengthsShowInCentimetresUpTo99AndInMetresAbove() {
        // Values below 100 are rounded to whole centimetres, so 42.6 shows as 43.
        assertEquals("43 cm", formatLength(42.6));
        assertEquals("99 cm", formatLength(99.0));
        // The expected metre text is built with the same DecimalFormat, so it follows the test
        // machine's decimal separator.
        assertEquals(String.format("%s m", new java.text.DecimalFormat("#.##").format(1.5)), formatLength(150.0));
        assertEquals(String.format("%s m", new java.text.DecimalFormat("#.##").format(11.45)), formatLength(1145.0));
    }

    @Test
    public void unknownStoredOrdinalsFallBackToTheDefaults() {
        // Ordinals outside the enum fall back to FLAT and DEFAULT instead of throwing.
        assertEquals(MeasureMode.RECESS, measureModeOf(2));
        assertEquals(MeasureMode.FLAT, measureModeOf(-1));
        assertEquals(FinderType.LINE, finderTypeOf(1));
        assertEquals(FinderType.DEFAULT, finderTypeOf(-1));
    }
}
