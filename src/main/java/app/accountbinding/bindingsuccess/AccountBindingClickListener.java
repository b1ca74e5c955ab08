/*
 * Turns a click on the account binding success screen into an event on the controller's events
 * relay. The action value fixed at construction selects which event is sent.
 */
package app.accountbinding.bindingsuccess;

import android.view.View;

import app.relay.Utils;

import app.crypto.helpers.ProviderHelpers;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Unit;

import ru.ralvodex.base.ui.mvi.core.BaseMviController;
import ru.ralvodex.base.ui.mvi.core.util.ControllerExtensionsKt;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessKey;

public final class AccountBindingClickListener implements View.OnClickListener {
  public final int action;
  public final AccountBindingSuccessController controller;

  public AccountBindingClickListener(AccountBindingSuccessController controller, int action) {
    this.action = action;
    this.controller = controller;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {

      // Publishes code 1002 with the message id from the controller's screen key. That key must be
      // an AccountBindingSuccessKey, or the cast throws ClassCastException.
      case 0: {
        BaseMviController baseController = this.controller;
        PublishRelay events = baseController.events;
        Integer eventCode = 1002;
        Integer messageId = ((AccountBindingSuccessKey)ControllerExtensionsKt.getScreenKey(baseController)).getMessageId();
        // A null message id is replaced by -1 before publishing, so a key with no id yields 1002
        // paired with -1.
        Utils.publishIntegerPair(eventCode, messageId != null ? messageId : -1, events);
        break;
      }

      // Any action other than 0 publishes code 1001 with Unit as the payload.
      default: {
        PublishRelay events = ((BaseMviController) this.controller).events;
        ProviderHelpers.emitIntegerUnitPair(1001, Unit.INSTANCE, events);
      }
    }
  }

}
