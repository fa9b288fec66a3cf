/*
 * Checks MeasureFragment's save rules by calling its model's onValue directly. Each test reaches
 * the screen through MeasureFlowTest's measure helper, so it starts on lying wood in area L1 with
 * assortment B1. The first test covers number allocation per area and unreadable input. The second
 * switches the form from a roller assortment to a block one and checks the stored sizes and
 * volumes.
 */
package pl.com.valtator.shltcaliper.measure;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.CommonUtils;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Wood;

import static org.junit.Assert.assertEquals;
import static pl.com.valtator.shltcaliper.measure.MeasureFlowTest.measure;
import static pl.com.valtator.shltcaliper.measure.MeasureFlowTest.select;

/** The rules the measure screen rests on: numbers per area, the form check, rollers and blocks. */
@RunWith(RobolectricTestRunner.class)
public class MeasureRulesTest {

    @Test
    public void numbersAreFreePerAreaAndAnUnreadableFormSavesNothing() {
        MeasureFragment mf = measure(MeasureType.LYING, "L1", "B1");
        mf.binding.heightEt.setText("");
        mf.model.onValue(30f);
        assertEquals(0, mf.model.getCount().get());
        assertEquals("1", mf.binding.countMeasureEt.getText().toString());
        mf.binding.heightEt.setText(".");              // no number
        mf.model.onValue(30f);
        mf.binding.heightEt.setText("4");
        mf.binding.countMeasureEt.setText("1.5");      // no whole number
        mf.model.onValue(30f);
        assertEquals(0, mf.model.getCount().get());

        mf.binding.countMeasureEt.setText("1");
        mf.model.onValue(30f);                         // nr 1
        mf.binding.countMeasureEt.setText("3");
        mf.model.onValue(30f);                         // nr 3
        assertEquals("4", mf.binding.countMeasureEt.getText().toString());
        mf.binding.countMeasureEt.setText("1");
        mf.model.onValue(30f);                         // used: refused, the field moves past 1
        assertEquals("2", mf.binding.countMeasureEt.getText().toString());
        assertEquals(2, mf.model.getCount().get());
        mf.model.onValue(30f);                         // nr 2; 3 is taken, so 4 is next
        assertEquals("4", mf.binding.countMeasureEt.getText().toString());
        assertEquals(3, mf.model.getDm().getWoods("L1", MeasureType.LYING).size());

        // the same number is free in another area
        mf.binding.addressEt.setText("L2");
        // saveEditedBtn applies the new area. Numbering restarts at 1 because numbers are kept per
        // area.
        mf.binding.saveEditedBtn.performClick();
        assertEquals("1", mf.binding.countMeasureEt.getText().toString());
        mf.model.onValue(30f);
        assertEquals(1, mf.model.getDm().getWoods("L2", MeasureType.LYING).get(0).getNr());
    }

    @Test
    public void saveSwitchesFromRollerToBlockAndTheirVolumes() {
        MeasureFragment mf = measure(MeasureType.LYING, "L1", "B1");
        assertEquals(View.GONE, mf.binding.widthLay.getVisibility());
        mf.binding.heightEt.setText("4");
        mf.model.onValue(30f);
        Wood roller = mf.model.getDm().getWoods("L1", MeasureType.LYING).get(0);
        // A roller's volume is the cylinder volume of diameter 30 and the unscaled height 4.
        assertEquals(CommonUtils.cylinderVolume(30f, 4f), roller.getThickness(), 1e-6);
        assertEquals("B1", roller.getSortyment());

        mf.binding.addressEt.setText("");
        // An empty area is refused with check_data, and the data manager keeps L1.
        mf.binding.saveEditedBtn.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_data), ShadowToast.getTextOfLatestToast());
        assertEquals("L1", mf.model.getDm().getAreaCode());

        mf.binding.addressEt.setText("L2");
        // C1 is a block assortment, so saving it shows the width field.
        select(mf.binding.spinnerSortiment, "C1");
        mf.binding.spinnerType.setSelection(2);
        mf.binding.saveEditedBtn.performClick();
        assertEquals(View.VISIBLE, mf.binding.widthLay.getVisibility());

        mf.binding.heightEt.setText("3");
        mf.model.onValue(20f);                         // a block without its width: nothing saved
        assertEquals(0, mf.model.getDm().getWoods("L2", MeasureType.LYING).size());
        mf.binding.widthEt.setText("0.5");
        mf.model.onValue(20f);
        List<Wood> woods = mf.model.getDm().getWoods("L2", MeasureType.LYING);
        assertEquals(1, woods.size());
        Wood block = woods.get(0);
        assertEquals("C1", block.getSortyment());
        assertEquals(mf.binding.spinnerType.getItemAtPosition(2), block.getSpecies());
        assertEquals(20f, block.getDiameter(), 1e-4);
        assertEquals(300f, block.getHeight(), 1e-3);
        assertEquals(50f, block.getWidth(), 1e-3);
        // Block volume: height 3 × width 0.5 × diameter 20 taken as 0.2 × 0.6 = 0.18. The stored
        // height of 300 and width of 50 are the inputs × 100, while the diameter stays 20.
        assertEquals(3f * 0.5f * 0.2f * 0.6f, block.getThickness(), 1e-5);
    }
}
