/*
 * Click listener for the sales list that puts a Pair of an event code and Unit on the controller's
 * eventRelay. Kinds 0 and 1 both send 4, and any other kind sends 2. The clicked view is not read.
 */
package sales.epoxy;

import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.SalesEpoxyController;

public final class SalesClickListener implements View.OnClickListener
{
    public final int kind;
    public final SalesEpoxyController controller;

    public SalesClickListener(SalesEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                this.controller.eventRelay.accept(new Pair<>(2, Unit.INSTANCE));
                break;
            }
            case 1: {
                this.controller.eventRelay.accept(new Pair<>(4, Unit.INSTANCE));
                break;
            }
            case 0: {
                this.controller.eventRelay.accept(new Pair<>(4, Unit.INSTANCE));
                break;
            }
        }
    }
}
