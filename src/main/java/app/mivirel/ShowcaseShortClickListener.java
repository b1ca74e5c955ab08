package app.mivirel;

import android.view.View;

import ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.ShowcaseShortEpoxyController;

/**
 * One listener class shared by two buttons. Index 0 routes to retry, and any other value goes to
 * the showcase handler.
 */
public final class ShowcaseShortClickListener implements View.OnClickListener {

    public ShowcaseShortClickListener(ShowcaseShortEpoxyController controller, int index) {
        super();
        this.controller = controller;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ShowcaseShortEpoxyController.onRetryClick(controller, view);
                return;
            default:
                ShowcaseShortEpoxyController.onGoToShowcaseClick(controller, view);
                return;
        }
    }

    public final ShowcaseShortEpoxyController controller;
    public final int index;
}
