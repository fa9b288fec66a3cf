/*
 * Opens the screen that lists woods for one address and one measure type. start packs both values
 * into a Bundle carried under the extra "bundleEdit", and onCreate reads that Bundle back and
 * places a WoodListFragment built from them into containerEdit.
 */
package pl.com.valtator.shltcaliper.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.ui.FragmentHostActivity;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;

public class EditActivity extends FragmentHostActivity {

    public static void start(Context context, String woodAddress, MeasureType measureType) {
        Intent intent = new Intent(context, EditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(Constants.WOOD_ADDRESS_KEY, woodAddress);
        bundle.putSerializable(Constants.MEASURE_TYPE_KEY, measureType);
        // onCreate reads the Bundle under this same key without a null check, so the activity must
        // be launched through start or with an identical extra.
        intent.putExtra("bundleEdit", bundle);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        Bundle bundle = getIntent().getBundleExtra("bundleEdit");
        replaceFragment(R.id.containerEdit, WoodListFragment.newInstance(bundle.getString(Constants.WOOD_ADDRESS_KEY),
                (MeasureType) bundle.getSerializable(Constants.MEASURE_TYPE_KEY)));
    }
}
