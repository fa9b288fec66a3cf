/*
 * Shows the area codes stored for one measure type, standing or lying, and two tabs switch between
 * the types. After injection and view binding, onViewCreated builds a WoodAdapter on the shared
 * Otto bus and loads the first list. Row button taps come back as bus events, which this fragment
 * receives only between onResume and onPause. An edit event opens EditActivity. A delete event
 * asks for confirmation, then deletes through dataManager and reloads. The measureType field links
 * tab selection, list loading and the type passed to EditActivity.
 */
package pl.com.valtator.shltcaliper.show;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.account.LoadingState;
import pl.com.valtator.shltcaliper.account.MeasureController;
import pl.com.valtator.shltcaliper.common.events.DeleteWoodsEvent;
import pl.com.valtator.shltcaliper.common.events.EditWoodsByAddressEvent;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.edit.EditActivity;

public class ListFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MeasureController dataManager;

    LoadingState updateState;

    Bus eventBus;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private WoodAdapter adapter;
    /**
     * Starts as STANDING, the same type that selecting tab 0 sets.
     */
    private MeasureType measureType = MeasureType.STANDING;

    public ListFragment() {
    }

    /**
     * The arguments Bundle stays empty, and nothing in this class reads it.
     */
    public static ListFragment newInstance() {
        Bundle args = new Bundle();

        ListFragment fragment = new ListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before binding, so dataManager, updateState and eventBus are set before
        // onViewCreated builds the adapter and loads the list.
        NotApp.component.inject(this);
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter posts row events on the same bus this fragment subscribes to.
        adapter = new WoodAdapter(eventBus);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        tabLayout.setOnTabSelectedListener(this);
        // The first list is loaded here directly, not through a tab event.
        refreshList();
    }

    /**
     * Passes the type along with the codes, because the adapter keeps it for the DeleteWoodsEvent
     * it posts later.
     */
    private void refreshList() {
        adapter.updateAddresses(dataManager.getAreaCodes(measureType), measureType);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);

        // The registering flag requests a single reload. It is cleared right after, so later calls
        // of onResume() don't reload again.
        if (updateState.getRegistering()) {
            refreshList();
            updateState.setRegistering(false);
        }
    }

    @Override
    public void onPause() {
        // eventBus.unregister(this) runs before super.onPause(), the reverse of onResume(), where super.onResume() runs first.
        eventBus.unregister(this);
        super.onPause();
    }

    @Subscribe
    public void showEditWoodActivity(EditWoodsByAddressEvent event) {
        // The event carries only the address, so the type comes from the tab currently selected
        // here.
        EditActivity.start(getContext(), event.getAddress(), measureType);
    }

    @Subscribe
    public void onDeleteWoodsEvent(final DeleteWoodsEvent event) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the event's type, which is the one the adapter got at its last update, not
                // the current measureType field.
                dataManager.deleteWoodsByMeasureType(event.getAddress(), event.getMeasureType());
                refreshList();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setIcon(R.drawable.delete_icon);
        builder.setMessage(getString(R.string.want_delete));
        builder.create().show();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Position 0 gives STANDING and every other position gives LYING. For example, tapping the
        // tab at position 1 sets LYING and reloads with the lying codes.
        if (tab.getPosition() == 0) {
            measureType = MeasureType.STANDING;
        } else {
            measureType = MeasureType.LYING;
        }
        refreshList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the tab that is already selected leaves the list as it is and does not reload.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
