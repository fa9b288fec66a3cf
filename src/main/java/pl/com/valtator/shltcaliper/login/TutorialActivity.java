/*
 * Runs the tutorial as a sequence of seven slides and then moves on to the login screen. onCreate
 * adds the slides in display order, each pairing a title string with a tip resource id. Pressing
 * done opens LoginActivity and finishes this activity at once. Skip first asks for confirmation in
 * a dialog: yes does the same as done, and no only closes the dialog and leaves the tutorial where
 * it was.
 */
package pl.com.valtator.shltcaliper.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.github.paolorotolo.appintro.AppIntro;

import pl.com.valtator.shltcaliper.R;

@SuppressWarnings("AnonymousInnerClassMayBeStatic")
public class TutorialActivity extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The slides are shown in the order they are added here. The tip ids do not follow their
        // numbering, so tip_four comes before tip_three.
        addSlide(SlideFragment.newInstance(getString(R.string.menu), R.string.tip_start));
        addSlide(SlideFragment.newInstance( getString(R.string.bluetooth), R.string.tip_one));
        addSlide(SlideFragment.newInstance( getString(R.string.add_measure), R.string.tip_two));
        addSlide(SlideFragment.newInstance( getString(R.string.saved_documents), R.string.tip_four));
        addSlide(SlideFragment.newInstance( getString(R.string.action_settings), R.string.tip_three));
        addSlide(SlideFragment.newInstance( getString(R.string.export), R.string.tip_five));
        addSlide(SlideFragment.newInstance( getString(R.string.youre_ready), R.string.ready_tip));
    }

    @Override
    public void onDonePressed(Fragment fragment) {
        super.onDonePressed(fragment);
        Intent in = new Intent(this, LoginActivity.class);
        startActivity(in);
        // finish removes the tutorial from the back stack, so pressing back from login does not
        // return here.
        finish();
    }

    @Override
    public void onSkipPressed(Fragment fragment) {
        super.onSkipPressed(fragment);
        showExitConfirmation(this);
    }

    private void showExitConfirmation(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.confirmation))
                .setMessage(getString(R.string.want_exit))
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent in = new Intent(activity, LoginActivity.class);
                        startActivity(in);
                        // activity is this TutorialActivity, passed in as final so the anonymous
                        // listener can reach it.
                        activity.finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
