/*
 * Sends Unit-payload event codes to the SecondStepDraneVanController relay when a dialog is
 * dismissed; an integer given at construction picks the codes.
 */
package app.dispatch;

import android.content.DialogInterface;

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController;

import kotlin.Unit;

import ru.ralvodex.base.ui.mvi.core.BaseMviController;

import app.crypto.helpers.ProviderHelpers;

public final class DraneVanDismissListener implements DialogInterface.OnDismissListener {
  // Selects which dismiss action this listener performs.
  public final int switching_field;
  public final SecondStepDraneVanController controller;

  public DraneVanDismissListener(SecondStepDraneVanController secondStepDraneVanController, int i) {
    this.switching_field = i;
    this.controller = secondStepDraneVanController;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    switch (this.switching_field) {
      case 0:
        ProviderHelpers.emitIntegerUnitPair(10033, Unit.INSTANCE, this.controller.events);
        return;
      case 1:
        // Branch 1 sends 10032 and then 10036. 10036 is also sent by DraneVanInvoker branch 0 and
        // is read by EventIntentBinder branch 5.
        BaseMviController baseMviController = this.controller;
        ProviderHelpers.emitIntegerUnitPair(10032, Unit.INSTANCE, baseMviController.events);
        ProviderHelpers.emitIntegerUnitPair(10036, Unit.INSTANCE, baseMviController.events);
        return;
      // Any value other than 0 or 1 sends 10041, which EventIntentBinder branch 7 reads.
      default:
        ProviderHelpers.emitIntegerUnitPair(10041, Unit.INSTANCE, this.controller.events);
        return;
    }
  }
}
