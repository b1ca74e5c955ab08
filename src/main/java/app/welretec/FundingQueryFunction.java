/*
 * Forwards a text query from the funding list to the FundingEpoxyController's events relay as a
 * Pair of an integer code and the string. It then returns Unit, as a Kotlin Function1 must.
 */
package app.welretec;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list.FundingEpoxyController;

public final class FundingQueryFunction implements Function1 {
    public final FundingEpoxyController controller;
    public final int kind;

    public FundingQueryFunction(FundingEpoxyController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object query) {
        // Kind 0 sends code 1 and any other kind sends code 2. A non-String argument fails the
        // cast with ClassCastException before anything is sent.
        switch (kind) {
            case 0:
                controller.getEventsRelay().accept(new Pair<>(1, (String) query));
                return Unit.INSTANCE;
            default:
                controller.getEventsRelay().accept(new Pair<>(2, (String) query));
                return Unit.INSTANCE;
        }
    }
}
