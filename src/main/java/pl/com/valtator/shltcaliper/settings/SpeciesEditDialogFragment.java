/*
 * Dialog for adding a species or renaming one. The species comes through the fragment arguments,
 * and a null one puts the dialog in add mode. Saving writes the name, saves or updates through
 * modelEditor, posts a RefreshListEvent for the list screen and closes the dialog.
 */
package pl.com.valtator.shltcaliper.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import java.sql.SQLException;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.events.RefreshListEvent;
import pl.com.valtator.shltcaliper.common.measure.settings.BaseDialogFragment;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.Species;

public class SpeciesEditDialogFragment extends BaseDialogFragment {

	@BindView(R.id.nameEt) EditText nameEt;
	@BindView(R.id.saveBtn) Button saveBtn;

	WoodRepository modelEditor;
	Bus eventBus;

	private Species species;
	// 1 = editing an existing species, 2 = adding a new one
	private int mode = 1;

	public static SpeciesEditDialogFragment newInstance(final Species species) {
		final Bundle args = new Bundle();
		// Stored in the arguments so onCreate can read it back after recreation; null means add
		// mode.
		args.putSerializable(Constants.SPECIES_KEY, species);
		final SpeciesEditDialogFragment fragment = new SpeciesEditDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		species = (Species) args.getSerializable(Constants.SPECIES_KEY);
		NotApp.component.inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_edit_species, container, false);

		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The mode is fixed here; onClick reads it to choose between save and update.
		if (species == null) {
			mode = 2;
			saveBtn.setText(getString(R.string.add));
		} else nameEt.setText(species.getName());
	}

	@OnClick(R.id.saveBtn) public void onClick() {
		final String name = nameEt.getText().toString();
		// An empty name is rejected in both modes, keeping the dialog open with a toast.
		if (name.isEmpty()) {
			Toast.makeText(getContext(), getString(R.string.check_data), Toast.LENGTH_SHORT).show();
			return;
		}
		if (mode == 2) {
			species = new Species();
		}
		species.setName(name);

		if (mode == 2) {
			modelEditor.saveSpecies(species);
		} else {
			try {
				modelEditor.updateSpecies(species);
			} catch (final SQLException e) {
				Toast.makeText(getContext(), getString(R.string.error_occured), Toast.LENGTH_SHORT).show();
				e.printStackTrace();
			}
		}
		eventBus.post(new RefreshListEvent());
		dismiss();
	}

}
