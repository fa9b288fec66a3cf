/*
 * Holds the address strings shown in the RecyclerView and creates one WoodViewHolder per row,
 * passing itself in as the row's listener. It turns row taps into Otto bus events. An edit tap
 * posts an EditWoodsByAddressEvent with the address. A delete tap posts a DeleteWoodsEvent with
 * the address and the stored measure type.
 */
package pl.com.valtator.shltcaliper.show;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.events.DeleteWoodsEvent;
import pl.com.valtator.shltcaliper.common.events.EditWoodsByAddressEvent;
import pl.com.valtator.shltcaliper.common.model.MeasureType;

public class WoodAdapter extends RecyclerView.Adapter<WoodViewHolder> implements WoodActionListener {

    /**
     * Keeps its own copy, because updateAddresses copies entries in, and the caller's list object
     * is never stored.
     */
    private List<String> addresses = new ArrayList<>();
    /**
     * Null until the first updateAddresses call.
     */
    private MeasureType measureType;

    Bus eventBus;

    public WoodAdapter(Bus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public WoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new WoodViewHolder(inflater.inflate(R.layout.wood_main_item, parent, false), this);
    }

    @Override
    public void onBindViewHolder(WoodViewHolder holder, int position) {
        holder.bindAddress(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Replaces every row and redraws the whole list. For example, an empty newList leaves zero
     * rows. A null newList would throw from addAll after the old rows are already cleared.
     */
    public void updateAddresses(List<String> newList, MeasureType measureType) {
        this.measureType = measureType;
        addresses.clear();
        addresses.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public void onEditWood(String address) {
        // Carries only the address, so the receiver supplies the measure type itself.
        eventBus.post(new EditWoodsByAddressEvent(address));
    }

    @Override
    public void onDeleteWood(String address) {
        // Uses the type from the last updateAddresses call, not one read at click time.
        eventBus.post(new DeleteWoodsEvent(address, measureType));
    }
}
