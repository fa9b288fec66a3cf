/*
 * Builds a single tutorial slide that shows a title string and a tip taken from a string resource.
 * newInstance stores both in the argument bundle. onCreateView inflates the layout and binds the
 * two text views, and onViewCreated, which runs after that binding, reads the arguments back and
 * fills the views.
 */
package pl.com.valtator.shltcaliper.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.com.valtator.shltcaliper.R;

public class SlideFragment extends Fragment {

	@BindView(R.id.countTv)
	TextView countTv;

	@BindView(R.id.infoTV)
	TextView infoTV;

	public static SlideFragment newInstance(String title, int tip) {
		Bundle args = new Bundle();
		args.putString(TITLE_KEY, title);
		args.putInt(INFO_TEXT_KEY, tip);
		SlideFragment slideFragment = new SlideFragment();
		slideFragment.setArguments(args);

		return slideFragment;
	}

	private static final String TITLE_KEY = "countKey";
	private static final String INFO_TEXT_KEY = "infoResKey";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_slide, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String title = getArguments().getString(TITLE_KEY);
		// A null title leaves the layout's own text in place.
		if (title != null) {
			countTv.setText(title);
		}

		// The argument holds a string resource id, which is resolved here to text for the current
		// locale.
		String info = getString(getArguments().getInt(INFO_TEXT_KEY));
		if (info != null) {
			infoTV.setText(info);
		}
	}
}
