package app.mivirel;

import android.view.View;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.CardBarcodeTicketsController;

/**
 * One listener class shared by two buttons. Index 0 routes to the additional-button handler, and
 * any other value goes to play games.
 */
public final class BarcodeTicketsClickListener implements View.OnClickListener {

    public BarcodeTicketsClickListener(CardBarcodeTicketsController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                CardBarcodeTicketsController.onAdditionalButtonClick(controller, view);
                return;
            default:
                CardBarcodeTicketsController.onPlayGamesClick(controller, view);
                return;
        }
    }

    public final CardBarcodeTicketsController controller;
    public final int index;
}
