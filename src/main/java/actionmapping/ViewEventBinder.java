/*
 * A numbered adapter that serves two unrelated callbacks and picks its behaviour by binderType. As
 * a Function1, it takes an MVP view, casts it to a specific screen's View and then to that
 * screen's controller, and returns an Observable of the controller's events filtered to one event
 * code. Some of these streams are throttled or debounced. As an Epoxy SpanSizeOverrideCallback, it
 * hands span sizing to CategoryGridEpoxyController. A binder must be given a view of the screen
 * its type expects; any other view fails the cast with ClassCastException when invoke runs.
 */
package actionmapping;

import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import go.orderdetail.GoOrderDetailController;
import go.orderdetail.GoOrderDetailScreen;
import go.ordering.OrderCreationController;
import go.ordering.OrderCreationScreen;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsController;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.SaleDetailsScreen;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerController;
import ru.ralvodex.friendsclub.ui.sale.mvi.details.pager.DetailPagerScreen;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.bindingsuccess.AccountBindingSuccessScreen;

public final class ViewEventBinder implements Function1<MvpView, Observable<Object>>,
        EpoxyModel.SpanSizeOverrideCallback {

    /**
     * A single field drives both callbacks. Value 21 only matters for span sizing, and invoke has
     * no case for 21 or 22.
     */
    public final int binderType;

    public ViewEventBinder(int binderType) {
        this.binderType = binderType;
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Only type 21 gets the promo span. Every other value, including all the types used by
        // invoke, gets the category span.
        switch (binderType) {
            case 21:
                return CategoryGridEpoxyController.promoSpanSize(totalSpanCount, position, itemCount);
            default:
                return CategoryGridEpoxyController.categorySpanSize(totalSpanCount, position, itemCount);
        }
    }

    // Selects the view's events carrying the given event code as an intent stream
    @Override
    public final Observable invoke(MvpView view) {
        // Types 0 to 15 read the order-detail controller, 16 sale details, 17 to 20 the detail
        // pager, 23 and 24 account binding success, and 25 and above the order-creation
        // controller.
        switch (binderType) {
            case 0:
                // Code 13 is what OrderDetailActionClickListener action 0 emits.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController)
                        ((GoOrderDetailScreen.View) view)).events, 13);
            case 1:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 999901);
            case 2:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 999902);
            case 3:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 999903);
            case 4:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 20);
            case 5:
                // Code 36 comes from OrderDetailDialogClickListener action 0.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 36);
            case 6:
                // Code 37 arrives both from OrderDetailDialogClickListener non-zero actions and
                // from OrderDetailDismissListener action 2.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 37);
            case 7:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 999904);
            case 8:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 5);
            case 9:
                // Code 18 comes from OrderDetailActionClickListener action 1.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 18);
            case 10:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 8);
            case 11:
                // Code 19 comes from OrderDetailDismissListener action 3.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 19);
            case 12:
                // Code 12 comes from OrderDetailPaymentClickListener variant 0, so the stream
                // carries a PaymentMethodUi rather than Unit.
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 12);
            case 13:
                // Uses the throttled filter with a window argument of 200, so clicks repeated in
                // quick succession are not all passed on as intents.
                return MviViewEventExtensionsKt.filterMapThrottle(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 16, 200L);
            case 14:
                // Code 17 is sent by OrderDetailDismissListener action 1 and is throttled with the
                // same window of 200.
                return MviViewEventExtensionsKt.filterMapThrottle(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 17, 200L);
            case 15:
                return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) view)).events, 6);
            case 16:
                return MviViewEventExtensionsKt.filterMapThrottle(((SaleDetailsController) ((SaleDetailsScreen.View) view)).events, 1003, 200L);
            case 17:
                return MviViewEventExtensionsKt.filterMap(((DetailPagerController) ((DetailPagerScreen.View) view)).events, 1);
            case 18:
                return MviViewEventExtensionsKt.filterMap(((DetailPagerController) ((DetailPagerScreen.View) view)).events, 3);
            case 19:
                // This is the only debounced stream: code 2 passes only after the pager's events
                // pause for the 325 window.
                return MviViewEventExtensionsKt.filterMapDebounce(((DetailPagerController) ((DetailPagerScreen.View) view)).events, 2, 325L);
            case 20:
                return MviViewEventExtensionsKt.filterMap(((DetailPagerController) ((DetailPagerScreen.View) view)).events, 4);
            case 23:
                return MviViewEventExtensionsKt.filterMap(((AccountBindingSuccessController)
                                ((AccountBindingSuccessScreen.View) view)).events,
                        1001);
            case 24:
                return MviViewEventExtensionsKt.filterMap(((AccountBindingSuccessController) ((AccountBindingSuccessScreen.View) view)).events, 1002);
            case 25:
                return MviViewEventExtensionsKt.filterMap(((OrderCreationController) ((OrderCreationScreen.View) view)).events, 1026);
            case 26:
                return MviViewEventExtensionsKt.filterMap(((OrderCreationController) ((OrderCreationScreen.View) view)).events, 1006);
            case 27:
                return MviViewEventExtensionsKt.filterMap(((OrderCreationController) ((OrderCreationScreen.View) view)).events, 1001);
            case 28:
                return MviViewEventExtensionsKt.filterMap(((OrderCreationController)
                                ((OrderCreationScreen.View) view)).events, 1002);
            // Types 21 and 22, and any value above 28, reach this branch and read code 1003 from
            // an order-creation view. A view of another screen therefore fails the cast.
            default:
                return MviViewEventExtensionsKt.filterMap(((OrderCreationController) ((OrderCreationScreen.View) view)).events, 1003);
        }
    }
}
