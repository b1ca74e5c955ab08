/*
 * Routes clicks on the first scan-and-go step to the controller's events relay. One listener class
 * serves several buttons, and the type fixed at construction picks the branch. Types 0 to 2 only
 * choose a code and share the single emit at the end of onClick. Type 3, type 4 and every other
 * value emit their own code, then dismiss a dialog held by the controller.
 */
package app.cart.mapping;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.jakewharton.rxrelay2.PublishRelay;
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController;

import kotlin.Unit;

import app.relay.RelayEvents;

public final class FirstStepBucketClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; values above 4, and negatives, fall to the default branch.
	 */
	public final int type;
	public final FirstStepDraneVanController controller;

	@Override
	public final void onClick(View view) {
		PublishRelay publishRelay;
		Integer code;
		Unit unit;
		switch (type) {
			case 0: {
				// The timer is cancelled before code 10025 is sent; a null timer is simply
				// skipped.
				CountDownTimer countDownTimer = controller.getCountDownTimer();
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				publishRelay = controller.events;
				code = Integer.valueOf(10025);
				unit = Unit.INSTANCE;
				break;
			}
			case 1: {
				publishRelay = controller.events;
				code = Integer.valueOf(10024);
				unit = Unit.INSTANCE;
				break;
			}
			case 2: {
				publishRelay = controller.events;
				code = Integer.valueOf(10024);
				unit = Unit.INSTANCE;
				break;
			}
			case 3: {
				FirstStepDraneVanController firstStepDraneVanController = controller;
				// The emit comes before the dialog lookup, so the event goes out even when no
				// attention dialog is held.
				RelayEvents.emit(Integer.valueOf(10021), Unit.INSTANCE, firstStepDraneVanController.events);
				AppCompatDialog appCompatDialog = firstStepDraneVanController.getAttentionDialog();
				if (appCompatDialog != null) {
					appCompatDialog.dismiss();
				}
				return;
			}
			case 4: {
				FirstStepDraneVanController firstStepDraneVanController2 = controller;
				RelayEvents.emit(Integer.valueOf(10019), Unit.INSTANCE, firstStepDraneVanController2.events);
				AppCompatDialog appCompatDialog2 = firstStepDraneVanController2.getRemovalDialog();
				if (appCompatDialog2 != null) {
					appCompatDialog2.dismiss();
				}
				return;
			}
			default: {
				FirstStepDraneVanController firstStepDraneVanController3 = controller;
				RelayEvents.emit(Integer.valueOf(10020), Unit.INSTANCE, firstStepDraneVanController3.events);
				AppCompatDialog appCompatDialog3 = firstStepDraneVanController3.getRemovalDialog();
				if (appCompatDialog3 != null) {
					appCompatDialog3.dismiss();
				}
				return;
			}
		}
		// Reached only by types 0, 1 and 2; the other branches return early after their own emit.
		RelayEvents.emit(code, unit, publishRelay);
	}

	public FirstStepBucketClickListener(FirstStepDraneVanController firstStepDraneVanController, int type) {
		this.type = type;
		controller = firstStepDraneVanController;
	}
}
