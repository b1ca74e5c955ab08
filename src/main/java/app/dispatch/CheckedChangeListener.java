/*
 * Routes one CompoundButton checked change to one of nine actions, picked by an integer given at
 * construction, with an untyped target holding the controller, view or widget that action works
 * on. Five branches turn the new state into an event on a controller relay, either as a Pair of an
 * int code and the checked flag or as a code with Unit through
 * ProviderHelpers.emitIntegerUnitPair. The rest call listeners held by the target or a static
 * helper.
 */
package app.dispatch;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.item_view.ItemViewAddPackage;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.listeners.KeyedAddPackageListener;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.list.utils.BaseBucketEpoxyController;
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.card.mvi.card.CardController;
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.pages.TicketController;
import ru.ralvodex.friendsclub.ui.core.items.SwitchView;
import ru.ralvodex.friendsclub.ui.profile.mvi.settings.modelview.DescriptionToggleModelView;
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.list.WalletSettingsEpoxyController;

import app.crypto.helpers.ProviderHelpers;

/**
 * target is cast per branch, so its type must match switching_field. For example, 0 needs a
 * SecondStepDraneVanController. A mismatch throws ClassCastException on the first toggle, not
 * at construction.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  // Selects which checked-change action this listener performs.
  public final int switching_field;
  public final Object target;

  /**
   * Arguments come target first, then branch number, the reverse of the field order.
   */
  public CheckedChangeListener(Object obj, int i) {
    this.switching_field = i;
    this.target = obj;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    switch (this.switching_field) {
      case 0:
        ((SecondStepDraneVanController) this.target).events.accept(new Pair<>(10043, z));
        return;
      case 1:
        ((TicketController) this.target).events.accept(new Pair<>(12, z));
        return;
      case 2:
        DescriptionToggleModelView toggleView = (DescriptionToggleModelView) this.target;
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = toggleView.checkedChangeListener;
        // The model view's own listener, when one is set, sees the change first.
        if (onCheckedChangeListener != null) {
          onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
        // The toggle switch is then set to the opposite of z, so a tap from off to on leaves the
        // binding's switch showing off.
        toggleView.binding.toggleSwitch.setChecked(!z);
        return;
      case 3:
        SwitchView switchView = (SwitchView) this.target;
        Function1 function1 = switchView.changeOverrider;
        boolean checked;
        // An overrider may replace the reported state: if z is true and it returns false, the
        // widget is set back to false. With no overrider the state is kept and setChecked is
        // skipped.
        if (function1 != null) {
          checked = ((Boolean) function1.invoke(Boolean.valueOf(z))).booleanValue();
        } else {
          checked = z;
        }
        if (checked != z) {
          switchView.binding.switchWidget.setChecked(checked);
        }
        // The change listener runs after any correction and receives z as the widget reported it,
        // not the overridden value.
        Function1 function12 = switchView.changeListener;
        if (function12 != null) {
          function12.invoke(Boolean.valueOf(z));
          return;
        }
        return;
      case 4:
        Chip.a((Chip) this.target, compoundButton, z);
        return;
      case 5:
        KeyedAddPackageListener keyedAddPackageListener = ((ItemViewAddPackage) this.target).addPackageListener;
        // With no add-package listener on the item the change is dropped; otherwise the event goes
        // to the relay of the outer BaseBucketEpoxyController.
        if (keyedAddPackageListener != null) {
          BaseBucketEpoxyController baseBucketEpoxyController = keyedAddPackageListener.addPackageListener.outer;
          // Checked sends 10022 and unchecked sends 10023, both with Unit, so the code alone
          // carries the state.
          if (z) {
            ProviderHelpers.emitIntegerUnitPair(10022, Unit.INSTANCE, baseBucketEpoxyController.getEventRelay$ui_scan_and_go_googleRelease());
            return;
          } else {
            ProviderHelpers.emitIntegerUnitPair(10023, Unit.INSTANCE, baseBucketEpoxyController.getEventRelay$ui_scan_and_go_googleRelease());
            return;
          }
        } else {
          return;
        }
      case 6:
        ((CardController) this.target).events.accept(new Pair<>(572540, z));
        return;
      case 7:
        WalletSettingsController walletSettingsController = (WalletSettingsController) this.target;
        // Code 1018 always carries the state. Turning on also sends 1004 with TRUE, and 1019
        // follows in both cases, so on gives 1018, 1004, 1019 and off gives 1018, 1019.
        walletSettingsController.events.accept(new Pair<>(1018, z));
        if (z) {
          walletSettingsController.events.accept(new Pair<>(1004, Boolean.TRUE));
        }
        ProviderHelpers.emitIntegerUnitPair(1019, Unit.INSTANCE, walletSettingsController.events);
        return;
      // Any other value, negatives included, lands here and casts target to
      // WalletSettingsEpoxyController.
      default:
        WalletSettingsEpoxyController.onBiometryToggled((WalletSettingsEpoxyController) this.target, compoundButton, z);
        return;
    }
  }
}
