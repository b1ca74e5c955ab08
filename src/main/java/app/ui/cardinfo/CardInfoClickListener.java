package app.ui.cardinfo;

import android.view.View;

import ru.ralvodex.friendsclub.ui.card.mvi.info.list.CardInfoEpoxyController;

public final class CardInfoClickListener implements View.OnClickListener {

    // Selects which controller action this listener triggers.
    public final int type;

    public final CardInfoEpoxyController controller;

    /**
     * The type is fixed at construction, so one instance always calls the same handler.
     */
    public CardInfoClickListener(CardInfoEpoxyController cardInfoEpoxyController, int type) {
        this.type = type;
        this.controller = cardInfoEpoxyController;
    }

    @Override
    public final void onClick(View view) {
        // Types 0 to 3 each map to their own handler. Any other value, including out-of-range
        // ones, goes to emitBannerClose.
        switch (this.type) {
            case 0:
                this.controller.emitCardDetailsClick();
                return;
            case 1:
                this.controller.emitExpandedClick();
                return;
            case 2:
                this.controller.emitFriendshipHistoryClick();
                return;
            case 3:
                this.controller.emitBannerClick();
                return;
            default:
                this.controller.emitBannerClose();
                return;
        }
    }
}
