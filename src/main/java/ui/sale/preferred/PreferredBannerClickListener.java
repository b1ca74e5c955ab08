/*
 * Sends a banner click in the preferred list to the PreferredEpoxyController by pushing a Pair of
 * 4 and the banner's id onto the relay returned by getEventsRelay. Both switch branches push the
 * same pair, so the action value does not change what is sent.
 */
package ui.sale.preferred;

import android.view.View;

import kotlin.Pair;

import ru.ralvodex.friendsclub.domain.entities.wallet.Banner;
import ru.ralvodex.friendsclub.ui.sale.mvi.preferred.list.PreferredEpoxyController;

public final class PreferredBannerClickListener implements View.OnClickListener {
    // Selects which controller handler the click is routed to
    public final int action;
    public final PreferredEpoxyController controller;
    /**
     * The banner is captured at construction, so the id sent is always that of the banner this
     * listener was created for.
     */
    public final Banner banner;

    public PreferredBannerClickListener(PreferredEpoxyController controller, Banner banner, int action) {
        this.action = action;
        this.controller = controller;
        this.banner = banner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                controller.getEventsRelay().accept(new Pair<>(4, banner.getId()));
                return;
            default:
                controller.getEventsRelay().accept(new Pair<>(4, banner.getId()));
                return;
        }
    }
}
