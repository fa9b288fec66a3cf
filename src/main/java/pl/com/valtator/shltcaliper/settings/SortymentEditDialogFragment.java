/*
 * Dialog for adding a sortyment or editing one, with a name field, a standing or lying choice and,
 * for lying ones, a roller or block thickness choice. The sortyment comes through the fragment
 * arguments; a null one switches the dialog to add mode, otherwise the form is filled from it.
 * Saving copies the form into the sortyment, saves or updates it through modelEditor, posts a
 * RefreshListEvent so the list screen reloads, and closes the dialog.
 */
package pl.com.valtator.shltcaliper.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.WoodRepository;
import pl.com.valtator.shltcaliper.common.events.RefreshListEvent;
import pl.com.valtator.shltcaliper.common.measure.settings.BaseDialogFragment;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.ThicknessType;

public class SortymentEditDialogFragment extends BaseDialogFragment {

	@BindView(R.id.nameEt) EditText nameEt;
	@BindView(R.id.radioGroup) RadioGroup radioGroup;
	@BindView(R.id.radioGroupCount) RadioGroup radioGroupCount;
	@BindView(R.id.saveBtn) Button saveBtn;
	@BindView(R.id.typeTv) TextView typeTv;
	@BindView(R.id.thicknessTv) TextView thicknessTv;

	/**
	 * Package-private and not assigned in this class; both are used only when saving.
	 */
	WoodRepository modelEditor;
	Bus eventBus;

	private Sortyment sortyment;
	// 1 = editing an existing sortyment, 2 = adding a new one
	private int mode = 1;

	public static SortymentEditDialogFragment newInstance(final Sortyment sortyment) {
		final Bundle args = new Bundle();
		// Keeping the sortyment in the arguments lets onCreate read it back when the fragment is
		// recreated; null is stored as is and means add mode.
		args.putSerializable(Constants.SORTYMENT_KEY, sortyment);
		final SortymentEditDialogFragment fragment = new SortymentEditDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		sortyment = (Sortyment) args.getSerializable(Constants.SORTYMENT_KEY);
		NotApp.component.inject(this);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
		final View rootView = inflater.inflate(R.layout.fragment_edit_sortyment, container, false);

		ButterKnife.bind(this, rootView);

		return rootView;
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The mode is settled here from the argument, and the save handler depends on it.
		if (sortyment == null) {
			mode = 2;
			saveBtn.setText(getString(R.string.add));
		} else populateFields();
	}

	private void populateFields() {
		nameEt.setText(sortyment.getName());
		// The measure type group and its label are hidden in both branches because an existing
		// sortyment's type is not edited. A standing one also hides the thickness controls, while
		// a lying one keeps them visible. radioGroup.check does not fire the buttons' click
		// listeners, so visibility is set here and not by onClick.
		if (sortyment.getMeasureType() == MeasureType.STANDING) {
			radioGroup.check(R.id.standingBtn);
			radioGroup.setVisibility(View.GONE);
			typeTv.setVisibility(View.GONE);
			thicknessTv.setVisibility(View.GONE);
			radioGroupCount.setVisibility(View.GONE);
		} else {
			radioGroup.check(R.id.lyingBtn);
			radioGroup.setVisibility(View.GONE);
			typeTv.setVisibility(View.GONE);
		}
		// Only Block is checked here; for any other thickness type radioGroupCount keeps its
		// layout default.
		if (sortyment.getThicknessType() == ThicknessType.Block) {
			radioGroupCount.check(R.id.blockBtn);
		}
	}

	@OnClick(R.id.saveBtn) public void onClickSaveBtn(final View v) {
		// In add mode a fresh Sortyment is created and an empty name keeps the dialog open with a
		// toast; in edit mode the name is not checked.
		if (mode == 2) {
			sortyment = new Sortyment();
			if (nameEt.getText().toString().isEmpty()) {
				Toast.makeText(getContext(), getString(R.string.check_data), Toast.LENGTH_SHORT).show();
				return;
			}
		}
		applyInputs();

		if (mode == 2) {
			modelEditor.saveSortyment(sortyment);
		} else {
			modelEditor.updateSortyment(sortyment);
		}
		// The list screen reloads on this event while it is registered on the bus.
		eventBus.post(new RefreshListEvent());
		dismiss();
	}

	private void applyInputs() {

		sortyment.setName(nameEt.getText().toString());

		MeasureType measureType;
		ThicknessType thicknessType;
		// Lying with roller checked gives LYING and Roller; lying with block or nothing checked
		// gives LYING and Block; standing or no choice gives STANDING and None.
		if (radioGroup.getCheckedRadioButtonId() == R.id.lyingBtn) {
			measureType = MeasureType.LYING;
			if (radioGroupCount.getCheckedRadioButtonId() == R.id.rollerBtn) {
				thicknessType = ThicknessType.Roller;
			} else {
				thicknessType = ThicknessType.Block;
			}
		} else {
			measureType = MeasureType.STANDING;
			thicknessType = ThicknessType.None;
		}

		// the measure type of an existing sortyment cannot be changed
		if (mode == 2) {
			sortyment.setMeasureType(measureType);
		}
		// The thickness type is written in both modes.
		sortyment.setThicknessType(thicknessType);
	}

	@OnClick({R.id.lyingBtn, R.id.standingBtn}) public void onClick(final View v) {
		// Wired to the buttons' clicks only, so it follows the user's choice: standing hides the
		// thickness label and group, lying shows them.
		switch (v.getId()) {
		case R.id.standingBtn:
			radioGroupCount.setVisibility(View.GONE);
			thicknessTv.setVisibility(View.GONE);
			break;
		case R.id.lyingBtn:
			radioGroupCount.setVisibility(View.VISIBLE);
			thicknessTv.setVisibility(View.VISIBLE);
			break;
		}
	}

}
