/*
 * Hosts a ParamsFragment under a data-bound layout whose view model is an injected
 * VolumeController. start opens the screen from any Context.
 */
package pl.com.valtator.shltcaliper.measure;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.ui.FragmentHostActivity;
import pl.com.valtator.shltcaliper.binding.ActivityNoteBinding;

public class NoteActivity extends FragmentHostActivity {

    VolumeController volumeController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setViewModel, which reads volumeController; otherwise the layout is bound to
        // null.
        NotApp.component.inject(this);
        ActivityNoteBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_note);
        binding.setViewModel(volumeController);

        // A restored instance already gets its fragment back from the fragment manager, so adding
        // it again would stack a second ParamsFragment.
        if (savedInstanceState == null) {
            replaceFragment(R.id.containerNote, new ParamsFragment());
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, NoteActivity.class));
    }
}
