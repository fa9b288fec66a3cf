/*
 * Screen that lists sortyments of one measure type at a time, chosen by two tabs, and lets the
 * user edit, add or delete them. measureType holds the current tab's type and every reload reads
 * it, whether started by onResume, a tab change, a deletion or a RefreshListEvent posted by the
 * edit dialog after saving. The bus is registered only between onResume and onPause.
 */
package pl.com.valtator.shltcaliper.settings;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.utils.ViewUtils;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.ui.FragmentHostActivity;
import pl.com.valtator.shltcaliper.common.events.RefreshListEvent;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Sortyment;

public class SortymentActivity extends FragmentHostActivity implements TabLayout.OnTabSelectedListener,
		SortymentActionListener {

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.tabLayout) TabLayout tabLayout;
	@BindView(R.id.recyclerView) RecyclerView recyclerView;
	@BindView(R.id.addBtn) ImageButton addBtn;

	MeasureController dataRepository;
	Bus eventBus;

	private ItemAdapter<Sortyment, SortymentActionListener> adapter;
	/**
	 * Starts as STANDING so the first load, before any tab is selected, matches the first tab.
	 */
	private MeasureType measureType = MeasureType.STANDING;

	@Override protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sortyment);

		NotApp.component.inject(this);
		ButterKnife.bind(this);

		tabLayout.setOnTabSelectedListener(this);

		// With this as listener, a SortymentActionListener, the adapter uses the sortment row
		// layout.
		adapter = new ItemAdapter<>(this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		setupToolbar();
	}

	@Override protected void onResume() {
		super.onResume();
		eventBus.register(this);
		loadSortyments();
	}

	@Override protected void onPause() {
		eventBus.unregister(this);
		super.onPause();
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		// On API 21 and above the action bar's elevation is set to the pixel value of 0 dp.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null) {
				actionBar.setElevation(ViewUtils.convertDpToPixel(0f, this));
			}
		}
	}

	@Subscribe
	public void refreshData(final RefreshListEvent event) {
		loadSortyments();
	}

	@Override public void onTabSelected(final TabLayout.Tab tab) {

		// Position 0 means STANDING and any other position LYING; for example, selecting the tab
		// at position 1 reloads with getSortyments(LYING).
		if (tab.getPosition() == 0) {
			measureType = MeasureType.STANDING;
		} else {
			measureType = MeasureType.LYING;
		}
		loadSortyments();
	}

	/**
	 * Nothing to do here, and reselecting the current tab does not reload either.
	 */
	@Override public void onTabUnselected(final TabLayout.Tab tab) {

	}

	@Override public void onTabReselected(final TabLayout.Tab tab) {

	}

	@Override public void onSortymentSelected(final Sortyment sortyment) {
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// Any dialog under the same tag is removed in this transaction, keeping one edit dialog
		// open; the back stack entry lets Back close it.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("sortymentDetailsDialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		final SortymentEditDialogFragment newFragment = SortymentEditDialogFragment.newInstance(sortyment);
		newFragment.show(ft, "sortymentDetailsDialog");
	}

	@Override public void onSortymentDeleted(final Sortyment sortyment) {
		try {
			dataRepository.deleteSortyment(sortyment);
			loadSortyments();
		} catch (final SQLException e) {
			Toast.makeText(SortymentActivity.this.getApplicationContext(), R.string.operation_failed,
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
	}

	private void loadSortyments() {
		adapter.setItems(dataRepository.getSortyments(measureType));
	}

	@OnClick(R.id.addBtn) public void onClick() {
		final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Fragment prev = getSupportFragmentManager().findFragmentByTag("sortymentDetailsDialog");
		if (prev != null) {
			ft.remove(prev);
		}
		ft.addToBackStack(null);
		// A null sortyment opens the dialog in add mode.
		final SortymentEditDialogFragment newFragment = SortymentEditDialogFragment.newInstance(null);
		newFragment.show(ft, "sortymentDetailsDialog");
	}
}
