/*
 * Shows a list of Wood records in a RecyclerView, turning each record into localized label strings
 * for a row holder. setWoods replaces the adapter's own copy of the list and asks for a full
 * redraw. onBindViewHolder then reads one record by position, formats it with the unit chosen at
 * construction and hands the strings, together with the shared action listener, to the holder.
 */
package pl.com.valtator.shltcaliper.edit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.model.Constants;
import pl.com.valtator.shltcaliper.common.model.MeasureType;
import pl.com.valtator.shltcaliper.common.model.Unit;
import pl.com.valtator.shltcaliper.common.model.Wood;

public class WoodListAdapter extends RecyclerView.Adapter<WoodListViewHolder> {
	/**
	 * The adapter owns this copy and setWoods refills it, so later changes to the caller's list
	 * are not seen until setWoods runs again.
	 */
	private ArrayList<Wood> woods = new ArrayList<>();

	private final WoodActionListener listener;
	private final Unit unit;
	private Context context;

	public WoodListAdapter(WoodActionListener listener, Context context, Unit unit) {
		this.listener = listener;
		this.context = context;
		this.unit = unit;
	}

	@Override
	public WoodListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		return new WoodListViewHolder(inflater.inflate(R.layout.wood_list_item, parent, false));
	}

	@Override
	public void onBindViewHolder(WoodListViewHolder holder, int position) {
		Wood wood = woods.get(position);
		String type = context.getString(R.string.type_m, wood.getSpecies());
		String sortyment = context.getString(R.string.sortyment_m, wood.getSortyment());
		float diameter = wood.getDiameter();
		// Only the CAL unit changes the diameter. The converted value feeds the standing label and
		// the label used when there is no width, while the width branch reads the raw diameter.
		if (unit == Unit.CAL) {
			diameter /= Constants.CAL_CM_MULTIPLIER;
		}
		// volume and width stay null when there is no thickness or width, and holder.bind
		// receives those nulls.
		String volume = null;
		if (wood.getThickness() != null) {
			volume = context.getString(R.string.thickness_m, wood.getThickness().toString());
		}

		String width = null;
		String length;
		String dbh;
		if (wood.getMeasureType() == MeasureType.STANDING) {
			// Stored height is divided by 100 for display, so 2350 becomes "23.5". The same
			// scaling is applied to the width and to the diameter in the width branch.
			length = context.getString(R.string.height_m, String.valueOf(wood.getHeight() / 100f));
			// The unit name is lowercased and put in brackets after the label, so Unit.CAL adds
			// "[cal]".
			dbh = context.getString(R.string.dbh_m, String.valueOf(diameter))
					+ "[" + unit.name().toLowerCase() + "]";

		} else {
			length = context.getString(R.string.length_m, String.valueOf(wood.getHeight() / 100f));
			if (wood.getWidth() == null) {
				dbh = context.getString(R.string.diameter_m, String.valueOf(diameter))
						+ "[" + unit.name().toLowerCase() + "]";
			} else {
				// with a width set, the diameter is shown as a height next to the width
				dbh = context.getString(R.string.height_m, String.valueOf(wood.getDiameter() / 100f));
				width = context.getString(R.string.width_m, String.valueOf(wood.getWidth() / 100f));
			}
		}
		String nr = context.getString(R.string.nr_m, String.valueOf(wood.getNr()));
		holder.bind(wood, type, sortyment, length, dbh, nr, width, volume);
		holder.setListener(listener);
	}

	@Override
	public int getItemCount() {
		return woods.size();
	}

	public void setWoods(List<Wood> list) {
		woods.clear();
		woods.addAll(list);
		// Redraws every row, since no per-item change is worked out.
		notifyDataSetChanged();
	}
}
