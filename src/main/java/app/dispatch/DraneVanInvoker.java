/*
 * A Function0 that sends one or two Unit-payload codes to the SecondStepDraneVanController relay
 * and returns Unit; an integer given at construction picks the codes.
 */
package app.dispatch;

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.ui.mvi.core.BaseMviController;

import app.crypto.helpers.ProviderHelpers;

public final class DraneVanInvoker implements Function0 {
  // Selects which action this invoker performs.
  public final int switching_field;
  public final SecondStepDraneVanController controller;

  public DraneVanInvoker(SecondStepDraneVanController secondStepDraneVanController, int i) {
    this.switching_field = i;
    this.controller = secondStepDraneVanController;
  }

  @Override
  public final Object invoke() {
    switch (this.switching_field) {
      case 0:
        // Branch 0 sends 10030 and then 10036, the same second code that DraneVanDismissListener
        // branch 1 sends after 10032.
        BaseMviController baseMviController = this.controller;
        ProviderHelpers.emitIntegerUnitPair(10030, Unit.INSTANCE, baseMviController.events);
        ProviderHelpers.emitIntegerUnitPair(10036, Unit.INSTANCE, baseMviController.events);
        return Unit.INSTANCE;
      case 1:
        ProviderHelpers.emitIntegerUnitPair(10047, Unit.INSTANCE, this.controller.events);
        return Unit.INSTANCE;
      // Values other than 0 and 1 send 10048, which EventIntentBinder branch 14 reads; branch 1's
      // 10047 is read by branch 13.
      default:
        ProviderHelpers.emitIntegerUnitPair(10048, Unit.INSTANCE, this.controller.events);
        return Unit.INSTANCE;
    }
  }
}
