/*
 * Sends bank-related events to a QrCodeController's events relay. The two constructors take the
 * same arguments in opposite order, and that order alone sets kind: Bank first gives kind 0,
 * controller first gives kind 1. Kind 0 sends a different event depending on whether the bank is
 * the default one. Kind 1 sends the whole Bank object with code 2010.
 */
package app.mvi.mapping2;

import android.view.View;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Pair;
import kotlin.Unit;

import app.crypto.helpers.ProviderHelpers;

import ru.ralvodex.base.ui.mvi.core.BaseMviController;
import ru.ralvodex.friendsclub.domain.entities.wallet.Bank;
import ru.ralvodex.friendsclub.domain.entities.wallet.BankLinkType;
import ru.ralvodex.friendsclub.ui.wallet.mvi.qrcode.QrCodeController;


public final class BankClickListener implements View.OnClickListener {
    public final Bank bank;
    public final QrCodeController controller;
    public final int kind;

    public BankClickListener(Bank bank, QrCodeController qrCodeController) {
        kind = 0;
        this.bank = bank;
        this.controller = qrCodeController;
    }

    public BankClickListener(QrCodeController qrCodeController, Bank bank) {
        kind = 1;
        this.controller = qrCodeController;
        this.bank = bank;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Bank bank = this.bank;
                boolean isDefault = bank.isDefault();
                BaseMviController baseMviController = controller;
                // A default bank sends code 2002 with Unit. Any other bank sends 2003 with a
                // nested Pair of its id and link type, giving (2003, (id, linkType)).
                if (isDefault) {
                    PublishRelay eventsRelay = baseMviController.events;
                    ProviderHelpers.emitIntegerUnitPair(2002, Unit.INSTANCE, eventsRelay);
                    return;
                }
                PublishRelay eventsRelay2 = baseMviController.events;
                Integer eventCode = 2003;
                Integer bankId = bank.getId();
                BankLinkType linkType = bank.getLinkType();
                eventsRelay2.accept(new Pair<>(eventCode, new Pair(bankId, linkType)));
                return;
            default:
                PublishRelay eventsRelay3 = controller.events;
                Integer eventCode2 = 2010;
                eventsRelay3.accept(new Pair(eventCode2, this.bank));
        }
    }
}
