/*
 * Displays one Wood row and forwards its edit and delete buttons to a WoodActionListener. The
 * adapter supplies already formatted texts to bind, which also remembers the wood so the click
 * handlers can pass it on; the width and volume rows are hidden when absent.
 */
package pl.com.valtator.shltcaliper.edit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.model.Wood;

public class WoodListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.typeTv) TextView typeTv;
    @BindView(R.id.sortmentTv) TextView sortmentTv;
    @BindView(R.id.dimenTv) TextView dimenTv;
    @BindView(R.id.heightTv) TextView heightTv;
    @BindView(R.id.widthTv) TextView widthTv;
    @BindView(R.id.thicknessTv) TextView thicknessTv;
    @BindView(R.id.measureTv) TextView measureTv;

    /**
     * Set by bind; a click before the first bind passes null to the listener.
     */
    private Wood wood;
    private WoodActionListener listener;

    public WoodListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Must be set before any button click, since both handlers call it without a null check.
     */
    public void setListener(WoodActionListener listener) {
        this.listener = listener;
    }

    @OnClick public void editWood() {
        listener.editWood(wood);
    }

    @OnClick public void deleteClick() {
        listener.deleteWood(wood);
    }

    public void bind(Wood wood, String species, String sortyment,
            String length, String diameter, String nr, String width, String volume) {
        this.wood = wood;
        typeTv.setText(species);
        sortmentTv.setText(sortyment);
        heightTv.setText(length);
        dimenTv.setText(diameter);
        // Visibility follows the wood's own width, not whether the width text is null.
        if (wood.getWidth() != null) {
            widthTv.setVisibility(View.VISIBLE);
            widthTv.setText(width);
        } else {
            widthTv.setVisibility(View.GONE);
        }
        //volume is hidden when not given
        if (volume != null) {
            thicknessTv.setVisibility(View.VISIBLE);
            thicknessTv.setText(volume);
        } else {
            thicknessTv.setVisibility(View.GONE);
        }
        measureTv.setText(nr);
    }
}
