/*
 * Serves as a Function1 that, given an MvpView, returns the Observable of one user intent, with
 * the int stored at construction choosing both the screen and the stream. Most cases cast the view
 * first to a screen's View interface and then to its controller class, and pass that controller's
 * events relay with an id to one of the MviViewEventExtensionsKt helpers. The rest return a stream
 * taken straight from the controller's binding or epoxy controller. One class thus stands in for
 * many small lambdas, and the id alone decides which screen type the view must be.
 */
package app.ui.functions;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingController;
import com.selsalix.ui_scan_and_go.onboarding.ScanGoOnboardingScreen;
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayController;
import com.selsalix.ui_scan_and_go.payment_result.error.ErrorPayScreen;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsController;
import ru.ralvodex.friendsclub.ui.authorized.mvi.authorized.AuthorizedTabsScreen;
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputController;
import ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput.BiometricInputScreen;
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryController;
import ru.ralvodex.friendsclub.ui.history.mvi.bonuses.BonusesHistoryScreen;
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.InviteSmsController;
import ru.ralvodex.friendsclub.ui.shared.accounts.sms.InviteSmsScreen;
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchController;
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.operations.OperationsScreen;

public final class ScreenIntentBinder implements Function1<MvpView, Observable<Object>> {
    /**
     * Fixed at construction and selects the branch in invoke; every value from 0 to 28 has its own
     * case, and anything else falls to the default.
     */
    public final int intentId;

    public ScreenIntentBinder(int i) {
        this.intentId = i;
    }

    /**
     * The casts assume the view matches the id, for example id 2 needs an OperationsController;
     * any other view makes the cast throw ClassCastException.
     */
    @Override
    public final Observable invoke(MvpView view) {
        switch (this.intentId) {
            case 0:
                // Uses filterMapDebounce with 325L as the third argument, the same value used by
                // cases 11, 12, 24 and 25.
                return MviViewEventExtensionsKt.filterMapDebounce(((AddressSearchController) ((AddressSearchScreen.View) view)).events, 1, 325L);
            case 1:
                // Returns the retry stream of the epoxy controller rather than reading the events
                // relay, as case 3 does for operation clicks.
                return ((OperationsController) ((OperationsScreen.View) view)).epoxyController.onRetry();
            case 2:
                // Cases 2 and 4 to 10 all read the same OperationsController relay and differ only
                // in the id, which runs from 1001 to 1008.
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1003);
            case 3:
                return ((OperationsController) ((OperationsScreen.View) view)).epoxyController.onOperationClick();
            case 4:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1006);
            case 5:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1004);
            case 6:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1002);
            case 7:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1005);
            case 8:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1007);
            case 9:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1008);
            case 10:
                return MviViewEventExtensionsKt.filterMap(((OperationsController) ((OperationsScreen.View) view)).events, 1001);
            case 11:
                // Cases 11 and 12 pass the id and delay to filterMapDebounce in one call.
                return MviViewEventExtensionsKt.filterMapDebounce(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 8876, 325L);
            case 12:
                return MviViewEventExtensionsKt.filterMapDebounce(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 8875, 325L);
            case 13:
                // Cases 13 and 17 build the stream in two steps instead, passing the result of
                // filterMap to debounceEvents.
                return MviViewEventExtensionsKt.debounceEvents(MviViewEventExtensionsKt.filterMap(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 4));
            case 14:
                return MviViewEventExtensionsKt.filterMap(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 1);
            case 15:
                return MviViewEventExtensionsKt.filterMap(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 3);
            case 16:
                return MviViewEventExtensionsKt.filterMap(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 0);
            case 17:
                return MviViewEventExtensionsKt.debounceEvents(MviViewEventExtensionsKt.filterMap(((AuthorizedTabsController) ((AuthorizedTabsScreen.View) view)).events, 2));
            case 18:
                // Cases 18 and 19 read two different streams of the same code input on the
                // InviteSmsController binding.
                return ((InviteSmsController) ((InviteSmsScreen.View) view)).getBinding().codeInput.inputCompletions();
            case 19:
                return ((InviteSmsController) ((InviteSmsScreen.View) view)).getBinding().codeInput.actionClicks();
            case 20:
                // Cases 20 to 22 use ids from 100000 to 100002 on the onboarding controller, in
                // the order 100000, 100002, 100001.
                return MviViewEventExtensionsKt.filterMap(((ScanGoOnboardingController) ((ScanGoOnboardingScreen.View) view)).events, 100000);
            case 21:
                return MviViewEventExtensionsKt.filterMap(((ScanGoOnboardingController) ((ScanGoOnboardingScreen.View) view)).events, 100002);
            case 22:
                return MviViewEventExtensionsKt.filterMap(((ScanGoOnboardingController) ((ScanGoOnboardingScreen.View) view)).events, 100001);
            case 23:
                return MviViewEventExtensionsKt.filterMap(((BonusesHistoryController) ((BonusesHistoryScreen.View) view)).events, 0);
            case 24:
                return MviViewEventExtensionsKt.filterMapDebounce(((ErrorPayController) ((ErrorPayScreen.View) view)).events, 1, 325L);
            case 25:
                return MviViewEventExtensionsKt.filterMapDebounce(((ErrorPayController) ((ErrorPayScreen.View) view)).events, 2, 325L);
            case 26:
                // Reads the password input of the binding rather than the events relay; cases 27,
                // 28 and the default use the relay instead.
                return ((BiometricInputController) ((BiometricInputScreen.View) view)).getBinding().passwordInput.inputCompletions();
            case 27:
                return MviViewEventExtensionsKt.filterMap(((BiometricInputController) ((BiometricInputScreen.View) view)).events, 1008);
            case 28:
                return MviViewEventExtensionsKt.filterMap(((BiometricInputController) ((BiometricInputScreen.View) view)).events, 1009);
            // Any id above 28 or below 0 lands here, so such a view must be a
            // BiometricInputController and gets the 1010 stream.
            default:
                return MviViewEventExtensionsKt.filterMap(((BiometricInputController) ((BiometricInputScreen.View) view)).events, 1010);
        }
    }
}
