/*
 * Turns a click on a shop row into a Pair of an integer code and the shop's id, accepted by the
 * list controller's eventRelay. The type given at construction picks code 1 for type 0 and code 2
 * for any other value.
 */
package app.shops.listeners;

import kotlin.Pair;
import android.view.View;

import ru.ralvodex.friendsclub.ui.shops.mvi.entities.ShopUM;
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListEpoxyController;

public final class ShopClickListener implements View.OnClickListener {
    public final int type;
    public final ShopsListEpoxyController controller;
    public final ShopUM shop;

    public ShopClickListener(ShopsListEpoxyController shopsListEpoxyController, ShopUM shopUM, int type) {
        this.type = type;
        this.controller = shopsListEpoxyController;
        this.shop = shopUM;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The id is read from the stored ShopUM at click time rather than in the
                // constructor.
                this.controller.eventRelay.accept(new Pair<>(1, this.shop.getId()));
                return;
            default:
                this.controller.eventRelay.accept(new Pair<>(2, this.shop.getId()));
                return;
        }
    }
}
