/*
 * Adapts a wallet presenter call into a Kotlin Function0, so it can be passed as a no-argument
 * callback. invoke looks up the presenter's wallet model on every call and always returns
 * Unit.INSTANCE.
 */
package app.mvi.mappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.ui.wallet.mvi.useraction.WalletActionsPresenter;

public final class WalletPresenterInvoker implements Function0 {
    public final int kind;
    public final WalletActionsPresenter presenter;

    public WalletPresenterInvoker(WalletActionsPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Kind 0 refreshes operations. Any other kind, not just 1, cancels pending requests.
        switch (this.kind) {
            case 0:
                this.presenter.getWalletModel().refreshOperations();
                break;
            // Every kind other than 0 reads the saved wallet phone, as a refill click does.
            default:
                this.presenter.getWalletModel().cancelPendingRequests();
                break;
        }
        return Unit.INSTANCE;
    }
}
