/*
 * Routes a click on a FAQ item to one of two static handlers on InformationEpoxyController. Each
 * handler is given the controller, the FaqUi captured at construction and the clicked view.
 */
package ui.wallet.faq;

import android.view.View;

import information.entities.FaqUi;

import ru.ralvodex.friendsclub.ui.wallet.mvi.information.list.InformationEpoxyController;

public final class FaqClickListener implements View.OnClickListener {

    // Selects which controller handler the click is routed to
    public final int action;
    public final InformationEpoxyController controller;
    public final FaqUi faq;

    public FaqClickListener(InformationEpoxyController controller, FaqUi faq, int action) {
        this.action = action;
        this.controller = controller;
        this.faq = faq;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                InformationEpoxyController.handleFaqAction(controller, faq, v);
                return;
            // Any action other than 0 goes to handleFaqClick.
            default:
                InformationEpoxyController.handleFaqClick(controller, faq, v);
                return;
        }
    }
}
