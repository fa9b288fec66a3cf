/*
 * Builds a list row for one Bluetooth device. setDevice stores the device and shows its name, and
 * a tap on the row's text posts a ChooseDeviceEvent carrying that device on the app-wide event
 * bus. setDevice must run before a tap, or the event carries null.
 */
package pl.com.valtator.shltcaliper.measure;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.byoutline.secretsauce.views.CustomFontTextView;

import io.palaima.smoothbluetooth.Device;

import pl.com.valtator.shltcaliper.NotApp;
import pl.com.valtator.shltcaliper.R;
import pl.com.valtator.shltcaliper.common.events.ChooseDeviceEvent;

public class BtItemView extends LinearLayout {

	Device device;

	@BindView(R.id.customBtItem)
	CustomFontTextView customBtItem;

	public BtItemView(Context context) {
		super(context);

		initView(context);
	}

	private void initView(Context context) {
		ButterKnife.bind(this, View.inflate(context, R.layout.bt_item_lay, this));
	}

	public void setDevice(Device device) {
		this.device = device;
		customBtItem.setText(device.getName());
	}

	@OnClick(R.id.customBtItem)
	public void onClick() {
		NotApp
				.component
				.getEventBus()
				.post(new ChooseDeviceEvent(device));
	}
}
