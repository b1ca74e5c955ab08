/*
 * Turns clicks into events on the SecondStepDraneVanController relay, with the branch set by an
 * integer given at construction. Most branches send a code with Unit, one sends a payment-method
 * value, and one only closes the controller's dialog.
 */
package app.dispatch;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController;
import com.selsalix.ui_scan_and_go.step_two.payment_methods.PaymentMethodModelUi;

import kotlin.Pair;
import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

public final class DraneVanClickListener implements View.OnClickListener {
  // Selects which click action this listener performs.
  public final int switching_field;
  public final SecondStepDraneVanController controller;

  public DraneVanClickListener(SecondStepDraneVanController secondStepDraneVanController, int i) {
    this.switching_field = i;
    this.controller = secondStepDraneVanController;
  }

  @Override
  public final void onClick(View view) {
    switch (this.switching_field) {
      case 0:
        // The countdown timer, if set, is cancelled before 10027 is sent; EventIntentBinder branch
        // 0 reads that code.
        CountDownTimer countDownTimer = this.controller.countDownTimer;
        if (countDownTimer != null) {
          countDownTimer.cancel();
        }
        ProviderHelpers.emitIntegerUnitPair(10027, Unit.INSTANCE, this.controller.events);
        return;
      case 1:
        ProviderHelpers.emitIntegerUnitPair(10033, Unit.INSTANCE, this.controller.events);
        return;
      case 2:
        ProviderHelpers.emitIntegerUnitPair(10039, Unit.INSTANCE, this.controller.events);
        return;
      case 3:
        // Sends PaymentMethodModelUi.Empty.EMPTY as the payload through accept rather than a Unit
        // payload.
        this.controller.events.accept(new Pair(10028, PaymentMethodModelUi.Empty.EMPTY));
        return;
      case 4:
        ProviderHelpers.emitIntegerUnitPair(10035, Unit.INSTANCE, this.controller.events);
        return;
      case 5:
        // EventIntentBinder branch 8 reads 10040 through filterMapDebounce with 325L, unlike the
        // plain filterMap used for the other codes here.
        ProviderHelpers.emitIntegerUnitPair(10040, Unit.INSTANCE, this.controller.events);
        return;
      // Values outside 0 to 5, negatives included, send no event and only dismiss the dialog when
      // one is set.
      default:
        AppCompatDialog appCompatDialog = this.controller.dialog;
        if (appCompatDialog != null) {
          appCompatDialog.dismiss();
          return;
        }
        return;
    }
  }
}
