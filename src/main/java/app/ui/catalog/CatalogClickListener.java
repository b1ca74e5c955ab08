package app.ui.catalog;

import kotlin.Pair;
import kotlin.Unit;
import android.view.View;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController;

public final class CatalogClickListener implements View.OnClickListener {

    // Selects which controller action this listener triggers.
    public final int type;

    public final GoCatalogEpoxyController controller;

    public CatalogClickListener(GoCatalogEpoxyController controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 sends the info click (1014); every other value, including out-of-range ones,
        // sends the category button click (1021).
        switch (this.type) {
            case 0:
                this.controller.getEventRelay().accept(new Pair<>(1014, Unit.INSTANCE));
                return;
            default:
                this.controller.getEventRelay().accept(new Pair<>(1021, Unit.INSTANCE));
                return;
        }
    }
}
