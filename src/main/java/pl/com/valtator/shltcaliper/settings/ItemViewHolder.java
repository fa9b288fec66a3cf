/*
 * One list row that shows the name of a Sortyment or Species and turns its two button clicks into
 * calls on the shared listener. bind stores the current item, and onClick later reads it to pick
 * the callback, so a recycled holder acts on the item it last showed.
 */
package pl.com.valtator.shltcaliper.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.model.Sortyment;
import pl.com.valtator.shltcaliper.common.model.Species;

public class ItemViewHolder<S, T> extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.saveEditedBtn) ImageButton editButton;
	@BindView(R.id.deleteBtn) ImageButton deleteButton;
	@BindView(R.id.itemTv) TextView nameTv;

	private final T listener;
	private S item;

	public ItemViewHolder(final View itemView, final T listener) {
		super(itemView);
		ButterKnife.bind(this, this.itemView);
		this.listener = listener;
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	public void bind(final S item) {
		// Stored before the type check, so clicks use this item even when neither branch sets a
		// name.
		this.item = item;
		if (item instanceof  Sortyment) nameTv.setText(((Sortyment) item).getName());
		else if (item instanceof  Species) nameTv.setText(((Species) item).getName());
	}

	@Override
	public void onClick(final View v) {
		// The edit button (id saveEditedBtn) reports a selection and deleteBtn a deletion. A
		// Sortyment needs a SortymentActionListener; any other item is cast to Species with a
		// SpeciesActionListener, so a mismatched pair throws ClassCastException.
		if (v.getId() == R.id.saveEditedBtn) {
			if (item instanceof  Sortyment) {
				((SortymentActionListener) listener).onSortymentSelected((Sortyment) item);
			} else ((SpeciesActionListener) listener).onSpeciesSelected((Species) item);
		} else if (v.getId() == R.id.deleteBtn) {
			if (item instanceof  Sortyment) {
				((SortymentActionListener) listener).onSortymentDeleted((Sortyment) item);
			} else ((SpeciesActionListener) listener).onSpeciesDeleted((Species) item);
		}
	}
}
