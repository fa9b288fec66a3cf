/*
 * Shows one address row with edit and delete buttons bound by ButterKnife. Either button reports
 * the address last bound to the row to the WoodActionListener it was built with.
 */
package pl.com.valtator.shltcaliper.show;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.com.valtator.shltcaliper.R;

class WoodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.addressItemTv)
    TextView addressTv;

    @BindView(R.id.saveEditedBtn)
    ImageButton editButton;

    @BindView(R.id.deleteBtn)
    ImageButton deleteButton;

    /**
     * Replaced on every bindAddress call when the row is reused, so a tap reports the row's
     * current address.
     */
    private String address;
    private WoodActionListener listener;

    public WoodViewHolder(View itemView, WoodActionListener actionListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        listener = actionListener;

        // Both buttons share this one listener, and onClick tells them apart by view id.
        editButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    public void bindAddress(String address) {
        this.address = address;
        addressTv.setText(address);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these two ids triggers no callback.
        if (v.getId() == R.id.saveEditedBtn) {
            listener.onEditWood(address);
        } else if (v.getId() == R.id.deleteBtn) {
            listener.onDeleteWood(address);
        }
    }
}
