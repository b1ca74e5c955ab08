/*
 * Builds the intent streams for two MVI screens. Given an index, each instance maps a view to an
 * Observable of the events carrying one integer code. Indices 0 to 24 treat the view as the
 * catalog screen and read GoCatalogController.events. Index 25 and up, and any negative index,
 * treat it as the KdPay web view screen and read KdPayWebViewController.events. The catalog codes
 * filtered here are the ones the catalog listeners and actions emit onto the same stream, which is
 * how a click, dismissal or callback becomes an intent. Some codes go through filterMapDebounce
 * and the rest through filterMap.
 */
package ui.gocatalog.actions;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.GoCatalogScreen;
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.webview.KdPayWebViewScreen;

public final class GoCatalogViewIntentBinder implements Function1<MvpView, Observable<Object>> {
    /**
     * Chooses the screen, the event code and the filter. The binder holds no view or controller,
     * so one instance can be applied to any view of the matching screen.
     */
    public final int caseIndex;

    public GoCatalogViewIntentBinder(int binderIndex) {
        this.caseIndex = binderIndex;
    }

    @Override
    public final Observable invoke(MvpView view) {
        Observable observable;
        switch(caseIndex) {
            case 0:
                // Case 0 selects 1011, which GoCatalogInvokeAction emits for index 3. Like that
                // class's other codes 1005, 1007, 1008 and 1009, it is debounced with 325L.
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1011, 325L);
                return observable;
            case 1:
                // 1021 is emitted by the click listener's index 0.
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1021, 325L);
                return observable;
            case 2:
                // filterMap takes only the events stream and the code, with no delay argument.
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1018);
                return observable;
            case 3:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1019);
                return observable;
            case 4:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1005, 325L);
                return observable;
            case 5:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1007, 325L);
                return observable;
            case 6:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1000);
                return observable;
            case 7:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1012);
                return observable;
            case 8:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1013);
                return observable;
            case 9:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1008, 325L);
                return observable;
            case 10:
                // 8801 is emitted by two click listener indices, 2 and 5, and both reach this one
                // stream.
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 8801);
                return observable;
            case 11:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 8802);
                return observable;
            case 12:
                // 9911 likewise collects three click indices: 1, 11 and 13.
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9911);
                return observable;
            case 13:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9907);
                return observable;
            case 14:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9913);
                return observable;
            case 15:
                // This is the only catalog case whose debounce argument is 1000L rather than 325L.
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 9908, 1000L);
                return observable;
            case 16:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9909);
                return observable;
            case 17:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9910);
                return observable;
            case 18:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9912);
                return observable;
            case 19:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9914);
                return observable;
            case 20:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 1009, 325L);
                return observable;
            case 21:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9915);
                return observable;
            case 22:
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 9906);
                return observable;
            case 23:
                // 1010 arrives both from the dialog click listener for any non-zero index and from
                // the dismiss listener's index 1.
                observable = MviViewEventExtensionsKt.filterMap(((GoCatalogController) (GoCatalogScreen.View) view).events, 1010);
                return observable;
            case 24:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((GoCatalogController) (GoCatalogScreen.View) view).events, 3009, 325L);
                return observable;
            case 25:
                // From here the view is cast to the KdPay web view screen and filtered by the
                // codes 1 to 5 on that controller's own events stream, which is separate from the
                // catalog's.
                observable = MviViewEventExtensionsKt.filterMap(((KdPayWebViewController) (KdPayWebViewScreen.View) view).events, 1);
                return observable;
            case 26:
                observable = MviViewEventExtensionsKt.filterMap(((KdPayWebViewController) (KdPayWebViewScreen.View) view).events, 2);
                return observable;
            case 27:
                observable = MviViewEventExtensionsKt.filterMap(((KdPayWebViewController) (KdPayWebViewScreen.View) view).events, 3);
                return observable;
            case 28:
                observable = MviViewEventExtensionsKt.filterMap(((KdPayWebViewController) (KdPayWebViewScreen.View) view).events, 4);
                return observable;
            // Index 29 and above, and any negative index, land here and select code 5 with a 325L
            // debounce.
            default:
                observable = MviViewEventExtensionsKt.filterMapDebounce(((KdPayWebViewController) (KdPayWebViewScreen.View) view).events, 5, 325L);
                return observable;
        }
    }
}
