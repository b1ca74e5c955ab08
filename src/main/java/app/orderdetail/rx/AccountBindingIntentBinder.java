/*
 * Maps a view to an Observable of its controller's events narrowed by one type code, for use as an
 * intent binding function. The selector, fixed at construction, picks both the kind of view
 * expected and the code: selectors 0 to 19 read an account binding controller's events, and every
 * other value reads an order detail controller's events. The stream comes from
 * MviViewEventExtensionsKt.filterMap over the controller's events field; this method only builds
 * and returns it.
 */
package app.orderdetail.rx;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import go.orderdetail.GoOrderDetailController;
import go.orderdetail.GoOrderDetailScreen;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingController;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.AccountBindingScreen;

// Binds a view intent to the view's events of the type chosen by the selector.
public final class AccountBindingIntentBinder implements Function1<MvpView, Observable<Object>> {
    /**
     * Range decides the view kind: 0 to 19 need an account binding controller, while 20 to 28, the
     * default above 28 and any negative value need an order detail controller.
     */
    public final int selector;

    public AccountBindingIntentBinder(int selector) {
        this.selector = selector;
    }

    /**
     * The view is cast to the screen's View interface and then to its controller class, so passing
     * the other kind of view throws ClassCastException when invoke runs, not when the binder is
     * built.
     */
    @Override
    public Observable invoke(MvpView v) {
        switch (selector) {
            // Example: selector 0 with an account binding controller returns its events passed
            // through filterMap with code 1022.
            case 0: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1022);
            case 1: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1023);
            // 1024 is the code AccountBindingDismissListener sends for its default selector, on
            // the same events field.
            case 2: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1024);
            case 3: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1002);
            case 4: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1004);
            case 5: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1012);
            case 6: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1005);
            case 7: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1013);
            case 8: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1007);
            case 9: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1008);
            case 10: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1009);
            case 11: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1010);
            case 12: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1014);
            case 13: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1011);
            // 1018 is the code AccountBindingClickListener sends for its selector 0.
            case 14: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1018);
            case 15: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1006);
            case 16: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1015);
            case 17: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1016);
            case 18: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1017);
            case 19: return MviViewEventExtensionsKt.filterMap(((AccountBindingController) ((AccountBindingScreen.View) v)).events, 1020);
            // From here the codes are small numbers on the order detail controller, a separate
            // numbering from the account binding codes in the 1000s.
            case 20: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 3);
            case 21: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 2);
            case 22: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 4);
            case 23: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 14);
            case 24: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 1);
            case 25: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 7);
            case 26: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 11);
            case 27: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 35);
            case 28: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 9);
            // Default covers selector 29 and any value outside 0 to 28, using code 10 on an order
            // detail view.
            default: return MviViewEventExtensionsKt.filterMap(((GoOrderDetailController) ((GoOrderDetailScreen.View) v)).events, 10);
        }
    }
}
