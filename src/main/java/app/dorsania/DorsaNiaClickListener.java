/*
 * Forwards a view click to one of four static methods on DorsaNiaEpoxyController, passing the
 * stored controller and the clicked view. Kinds 0 to 2 choose specific methods, and any other
 * value calls accept.
 */
package app.dorsania;

import android.view.View;

import ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.DorsaNiaEpoxyController;

public final class DorsaNiaClickListener implements View.OnClickListener {
    public final DorsaNiaEpoxyController controller;
    public final int kind;

    public DorsaNiaClickListener(DorsaNiaEpoxyController dorsaNiaEpoxyController, int i) {
        kind = i;
        this.controller = dorsaNiaEpoxyController;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns straight away, so only one method runs per click.
        switch (kind) {
            case 0:
                DorsaNiaEpoxyController.saveCollectionToBackStack(controller, view);
                return;
            case 1:
                DorsaNiaEpoxyController.areSprinklesEquivalent(controller, view);
                return;
            case 2:
                DorsaNiaEpoxyController.process(controller, view);
                return;
            default:
                DorsaNiaEpoxyController.accept(controller, view);
        }
    }
}
