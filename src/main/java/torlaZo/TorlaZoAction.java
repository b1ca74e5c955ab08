/*
 * Provides two refresh actions for the replacement options presenter as Kotlin no-argument
 * functions. Each schedules a request on the presenter's model and returns Unit. The model is cast
 * to ReplacementOptionsModelImpl, so any other implementation throws ClassCastException.
 */
package torlaZo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsModelImpl;
import ru.ralvodex.friendsclub.domain.shop.replacementoptions.ReplacementOptionsRequest;
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsPresenter;

public final class TorlaZoAction implements Function0 {
    public TorlaZoAction(ReplacementOptionsPresenter presenter, int selector) {
        this.selector = selector;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Selector 0 schedules the shopping cart refresh, and any other value schedules the
        // replacement options refresh.
        switch (selector) {
            case 0:
                ((ReplacementOptionsModelImpl) presenter.replacementOptionsModel)
                        .scheduleRequest(ReplacementOptionsRequest.RefreshShoppingCart.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((ReplacementOptionsModelImpl) presenter.replacementOptionsModel)
                        .scheduleRequest(ReplacementOptionsRequest.RefreshReplacementOptions.INSTANCE);
                return Unit.INSTANCE;
        }
    }

    public final int selector;
    public final ReplacementOptionsPresenter presenter;
}
