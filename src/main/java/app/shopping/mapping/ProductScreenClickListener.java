/*
 * Maps taps on the scan-and-go product screen to codes sent on the controller's events relay, one
 * listener instance per button, with the button picked by the type given to the constructor. Types
 * 0 to 5 each select one code and fall through to the single emit after the switch; any other type
 * sends 10021 and then closes the controller's scan-and-go dialog.
 */
package app.shopping.mapping;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.product.ProductScreenController;

import kotlin.Unit;

import app.relay.RelayEvents;

public final class ProductScreenClickListener implements View.OnClickListener {
	public final int type;
	public final ProductScreenController controller;

	@Override
	public final void onClick(View view) {
		PublishRelay publishRelay;
		Integer code;
		Unit unit;
		switch (type) {
			// For example, type 2 yields 10001 and type 5 yields 10004, each paired with Unit.
			case 0:
				publishRelay = controller.events;
				code = Integer.valueOf(10005);
				unit = Unit.INSTANCE;
				break;
			case 1:
				publishRelay = controller.events;
				code = Integer.valueOf(10022);
				unit = Unit.INSTANCE;
				break;
			case 2:
				publishRelay = controller.events;
				code = Integer.valueOf(10001);
				unit = Unit.INSTANCE;
				break;
			case 3:
				publishRelay = controller.events;
				code = Integer.valueOf(10002);
				unit = Unit.INSTANCE;
				break;
			case 4:
				publishRelay = controller.events;
				code = Integer.valueOf(10003);
				unit = Unit.INSTANCE;
				break;
			case 5:
				publishRelay = controller.events;
				code = Integer.valueOf(10004);
				unit = Unit.INSTANCE;
				break;
			default: {
				ProductScreenController productScreenController = controller;
				PublishRelay publishRelay2 = productScreenController.events;
				// The event is emitted before the dialog lookup, so it is sent even when
				// getScanGoDialog returns null.
				RelayEvents.emit(Integer.valueOf(10021), Unit.INSTANCE, publishRelay2);
				AppCompatDialog appCompatDialog = productScreenController.getScanGoDialog();
				if (appCompatDialog != null) {
					appCompatDialog.dismiss();
				}
				return;
			}
		}
		RelayEvents.emit(code, unit, publishRelay);
	}

	public ProductScreenClickListener(ProductScreenController productScreenController, int type) {
		this.type = type;
		controller = productScreenController;
	}
}
