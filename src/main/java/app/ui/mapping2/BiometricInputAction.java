/*
 * Bundles a presenter and an action index into a no-argument Kotlin callback whose invoke always
 * returns Unit. Action 0 decides between prompting biometric input, redirecting a restore to the
 * new auth flow, or doing nothing. Action 1 resets the presenter's wallet model. Any other index
 * runs the presenter's biometric strategy.
 */
package app.ui.mapping2;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.domain.core.util.BiometricAuth;
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext;
import ru.ralvodex.base.ui.mvi.core.routing.Router;
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase;
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputPresenter;
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputScreen;
import ru.ralvodex.friendsclub.ui.routing.SparRoute;
import ru.ralvodex.friendsclub.util.BiometricAuthImpl;

public final class BiometricInputAction implements Function0 {
    public final int action;
    public final BiometricInputPresenter presenter;

    public BiometricInputAction(BiometricInputPresenter biometricInputPresenter, int i) {
        this.action = i;
        this.presenter = biometricInputPresenter;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                {
                    // Only the CHECK and RESTORE cases may prompt input, and only while the state
                    // is BiometryAuthAvailable; pushing Unit into inputRelay is the signal for
                    // that prompt.
                    BiometricCase[] biometricCaseArr = {BiometricCase.CHECK, BiometricCase.RESTORE};
                    BiometricInputPresenter biometricInputPresenter = this.presenter;
                    BiometricInputScreen.Params params = biometricInputPresenter.params;
                    BiometricAuth biometricAuth = biometricInputPresenter.biometricAuth;
                    // The cast requires the presenter's BiometricAuth to be a BiometricAuthImpl;
                    // any other implementation throws ClassCastException here before any branch
                    // runs.
                    if (ArraysKt.contains(biometricCaseArr, params.biometricCase) && ((BiometricAuthImpl) biometricAuth).getBiometricState() == BiometricAuth.State.BiometryAuthAvailable) {
                        biometricInputPresenter.inputRelay.accept(Unit.INSTANCE);
                    } else if (params.biometricCase == BiometricCase.RESTORE && ((BiometricAuthImpl) biometricAuth).getBiometricState() != BiometricAuth.State.BiometryAuthAvailable) {
                        // Without usable biometrics a restore falls back to the new auth flow
                        Router router = biometricInputPresenter.router;
                        // The route context wraps params.parent, so the new flow is opened under
                        // the same parent the screen was given.
                        RouteContext routeContext = new RouteContext(params.parent);
                        // navigateTo yields a function object, which is run at once through
                        // invoke().
                        Router.navigateTo(router, SparRoute.KDAuthNewFlow.INSTANCE, routeContext, 4).invoke();
                    }
                    // A CHECK case without available biometrics matches neither branch, so it
                    // returns Unit with no input and no navigation.
                    return Unit.INSTANCE;
                }
            case 1:
                this.presenter.walletModel.reset();
                return Unit.INSTANCE;
            default:
                this.presenter.applyBiometricStrategy();
                return Unit.INSTANCE;
        }
    }
}
