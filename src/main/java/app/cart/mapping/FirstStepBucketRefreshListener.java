/*
 * Turns pull-to-refresh and toolbar menu clicks on the first scan-and-go step into coded events on
 * the controller's relay, with one object serving both listener interfaces.
 */
package app.cart.mapping;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.R;
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController;

import kotlin.Unit;

import app.relay.RelayEvents;

public final class FirstStepBucketRefreshListener implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
	public final FirstStepDraneVanController controller;

	@Override
	public final void onRefresh() {
		PublishRelay publishRelay = controller.events;
		// Each refresh sends code 10021 with Unit, the same code the click listener sends before
		// dismissing the attention dialog.
		RelayEvents.emit(Integer.valueOf(10021), Unit.INSTANCE, publishRelay);
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		if (menuItem.getItemId() == R.id.bucketMapMenuItem) {
			PublishRelay publishRelay = controller.events;
			RelayEvents.emit(Integer.valueOf(10018), Unit.INSTANCE, publishRelay);
		}
		// Returns true for every item, including ones other than bucketMapMenuItem, which emit
		// nothing.
		return true;
	}

	public FirstStepBucketRefreshListener(FirstStepDraneVanController firstStepDraneVanController) {
		controller = firstStepDraneVanController;
	}
}
