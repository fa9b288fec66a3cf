/*
 * Shows a list of Sortyment or Species items in a RecyclerView, one ItemViewHolder row per item,
 * and passes each row's edit and delete clicks to the listener given at construction. The
 * listener's type picks the row layout, while each holder picks its callback from the item's type,
 * so S and T must match. setItems replaces the whole list and redraws every row.
 */
package pl.com.valtator.shltcaliper.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.com.valtator.shltcaliper.R;

public class ItemAdapter<S, T> extends RecyclerView.Adapter {

	private final T listener;
	private List<S> items = new ArrayList<>();

	public ItemAdapter(final T listener) {
		this.listener = listener;
	}

	@Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	public ItemViewHolder<S, T> createItemViewHolder(final ViewGroup parent, final int viewType) {
		final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		// A SortymentActionListener gets the sortment row layout; any other listener, null
		// included, gets the species one. Both layouts must hold saveEditedBtn, deleteBtn and
		// itemTv, because ItemViewHolder binds all three.
		if (listener instanceof SortymentActionListener) {
			return new ItemViewHolder<S, T>(
					layoutInflater.inflate(R.layout.sortment_main_item, parent, false), listener);
		} else return new ItemViewHolder<S, T>(
				layoutInflater.inflate(R.layout.species_main_item, parent, false), listener);
	}

	@Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		// The cast holds because onCreateViewHolder only ever returns ItemViewHolder instances.
		bindItem((ItemViewHolder<S, T>) holder, position);
	}

	public void bindItem(final ItemViewHolder<S, T> holder, final int position) {

		holder.bind(items.get(position));
	}

	@Override public int getItemCount() {
		return items.size();
	}

	public void setItems(List<S> items) {
		// Copies into the owned list, so later changes to the argument do not show until the next
		// call; a null argument makes addAll throw NullPointerException.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}
}
