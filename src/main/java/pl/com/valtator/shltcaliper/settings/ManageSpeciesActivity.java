/*
 * Screen that lists species and lets the user open an edit dialog for one, add one or delete one.
 * The list reloads from dataRepository on resume, after a deletion, and when a RefreshListEvent
 * arrives on eventBus, which the edit dialog posts after saving. Bus registration is tied to
 * onResume and onPause, so events reload the list only while the screen is resumed.
 */
package pl.com.valtator.shltcaliper.settings;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.ui.FragmentHostActivity;
import pl.com.valtator.shltcaliper.common.events.RefreshListEvent;
import pl.com.valtator.shltcaliper.common.model.Species;

public class ManageSpeciesActivity extends FragmentHostActivity implements SpeciesActionListener {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tabLayout) TabLayout tabLayout;
	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.addBtn) ImageButton addBtn;

	/**
	 * Package-private and not assigned in this class; ManageSpeciesInjector can set both, and they
	 * must be set before onResume runs.
	 */
	MeasureController dataRepository;
	Bus eventBus;

	private ItemAdapter<Species, SpeciesActionListener> adapter;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sortyment);

		NotApp.component.inject(this);
		ButterKnife.bind(this);

		// Passing this, a SpeciesActionListener, makes the adapter use the species row layout.
		adapter = new ItemAdapter<>(this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		setupToolbar();
	}

	private void loadSpecies() {
		adapter.setItems(dataRepository.getSpecies());
	}

	@Override protected void onResume() {
		super.onResume();
		eventBus.register(this);
		// Loading here rather than in onCreate refreshes the list each time the screen returns to
		// the foreground.
		loadSpecies();
	}

	@Subscribe
	public void refreshData(final RefreshListEvent event) {
		loadSpecies();
	}

	@Override protected void onPause() {
		eventBus.unregister(this);
		super.onPause();
	}

	private void setupToolbar() {

		// The activity_sortyment layout shared with SortymentActivity has tabs that are only used
		// there, so they are hidden here.
		tabLayout.setVisibility(View.GONE);

		setSupportActionBar(toolbar);
	}

	@Override public void onSpeciesSelected(final Species species) {
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any dialog still under the same tag is removed in this transaction, so at most one edit
		// dialog is open; addToBackStack lets Back undo it, and show commits the transaction.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialManagetag");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		final SpeciesEditDialogFragment newFragment = SpeciesEditDialogFragment.newInstance(species);
		newFragment.show(ft, "dialManagetag");
	}

	@Override public void onSpeciesDeleted(final Species species) {
		dataRepository.deleteSpecies(species);
		// Reloads right after the delete instead of waiting for a bus event.
		loadSpecies();
	}

	@OnClick(R.id.addBtn) public void onClick() {
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialManagetag");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// A null species opens the dialog in add mode.
		final SpeciesEditDialogFragment newFragment = SpeciesEditDialogFragment.newInstance(null);
		newFragment.show(ft, "dialManagetag");
	}
}
