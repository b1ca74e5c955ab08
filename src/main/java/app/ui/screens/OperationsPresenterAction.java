/*
 * A callback tied to an operations presenter, with two behaviours chosen by variant. Variant 0
 * pushes Unit into the presenter's refreshRelay. Any other variant reads the screen params and
 * parses their parameters into a map. When the map is empty it sets fixed cashback parameters on
 * the wallet history model; otherwise it saves the parsed map as draft fields.
 */
package app.ui.screens;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackMonth;
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackScenario;
import ru.ralvodex.friendsclub.domain.entities.wallet.cashback.CashbackSource;
import ru.ralvodex.friendsclub.domain.wallet.WalletHistoryModel;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsPresenter;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.utils.ParametersExtensionKt;

public final class OperationsPresenterAction implements Function0 {
    public final int variant;
    public final OperationsPresenter presenter;

    public OperationsPresenterAction(OperationsPresenter operationsPresenter, int variant) {
        this.variant = variant;
        this.presenter = operationsPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Unit carries no data, so only the act of accepting a value matters here.
                this.presenter.refreshRelay.accept(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                OperationsPresenter operationsPresenter = this.presenter;
                OperationsScreen.Params params = operationsPresenter.params;
                WalletHistoryModel walletHistoryModel = operationsPresenter.walletHistoryModel;
                // The parsed map alone decides the branch below. With a non-empty result the fixed
                // cashback settings are not applied at all, and only the parsed entries are saved.
                Map parseParameters = ParametersExtensionKt.parseParameters(params.getParameters());
                // Without screen parameters fall back to the default cashback request
                if (parseParameters.isEmpty()) {
                    // All four arguments are constants: current month, the operation-history
                    // scenario, true and the main-screen source. The result of this branch
                    // therefore does not depend on the params.
                    walletHistoryModel.setCashbackParams(CashbackMonth.CURRENT_MONTH, CashbackScenario.OPERATION_HISTORY, true, CashbackSource.MAIN_SCREEN_KD_PAY);
                } else {
                    walletHistoryModel.saveDraftFields(parseParameters);
                }
                return Unit.INSTANCE;
        }
    }
}
