/*
 * Supplies one intent stream per kind, as a Kotlin function from MvpView to Observable, so each
 * screen intent can be bound by creating a binder with the matching kind. Most kinds filter the
 * controller's events by one integer code through filterMap. Some use filterMapDebounce with 325L
 * or filterMapThrottle with 200L as the extra argument. Kind 27 instead returns the epoxy
 * controller's product delete clicks. The view passed to invoke must be the controller type that
 * its kind expects.
 */
package app.card.bonuses;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selsalix.ui_scan_and_go.preliminarily_product_bucket.DraneVanScreenController;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.card.mvi.bonuses.BonusesTransferController;
import ru.ralvodex.friendsclub.ui.history.mvi.pelmedor.PelmeDorController;

public final class BonusesViewIntentBinder implements Function1<MvpView, Observable<Object>> {
    public final int kind;


    public BonusesViewIntentBinder(int kind) {
        this.kind = kind;
    }


    // Each kind binds one intent stream of a bonuses transfer, e-receipt or product bucket screen
    @Override
    public final Observable invoke(MvpView view) {
        // Kinds 0–14 cast to BonusesTransferController, 15–22 to PelmeDorController and the rest
        // to DraneVanScreenController. A view of another type throws ClassCastException.
        switch (kind){
            // Kinds 0 and 1 pass codes 2007 and 2008 through filterMapDebounce with 325L rather
            // than plain filterMap.
            case 0:
                return MviViewEventExtensionsKt.filterMapDebounce(((BonusesTransferController) view).events, 2007, 325L);
            case 1:
                return MviViewEventExtensionsKt.filterMapDebounce(((BonusesTransferController) view).events, 2008, 325L);
            // Kind 2 is the only kind that uses filterMapThrottle.
            case 2:
                return MviViewEventExtensionsKt.filterMapThrottle(((BonusesTransferController) view).events, 2009, 200L);
            // Kinds 3 to 14 filter by code with no timing argument. The codes do not follow kind
            // order: kind 8 maps to 2010, and kinds 9 to 11 map to 1004 to 1006.
            case 3:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2001);
            case 4:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2002);
            case 5:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2003);
            case 6:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2004);
            case 7:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2005);
            case 8:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2010);
            case 9:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 1004);
            case 10:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 1005);
            case 11:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 1006);
            case 12:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 2006);
            case 13:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 1007);
            case 14:
                return MviViewEventExtensionsKt.filterMap(((BonusesTransferController) view).events, 1008);
            // Kinds 15 to 22 filter PelmeDorController events by the small codes 1 to 8. Of these,
            // kinds 16, 21 and 22 debounce, with codes 7, 5 and 6.
            case 15:
                return MviViewEventExtensionsKt.filterMap(((PelmeDorController) view).events, 1);
            case 16:
                return MviViewEventExtensionsKt.filterMapDebounce(((PelmeDorController) view).events, 7, 325L);
            case 17:
                return MviViewEventExtensionsKt.filterMap(((PelmeDorController) view).events, 8);
            case 18:
                return MviViewEventExtensionsKt.filterMap(((PelmeDorController) view).events, 2);
            case 19:
                return MviViewEventExtensionsKt.filterMap(((PelmeDorController) view).events, 3);
            case 20:
                return MviViewEventExtensionsKt.filterMap(((PelmeDorController) view).events, 4);
            case 21:
                return MviViewEventExtensionsKt.filterMapDebounce(((PelmeDorController) view).events, 5, 325L);
            case 22:
                return MviViewEventExtensionsKt.filterMapDebounce(((PelmeDorController) view).events, 6, 325L);
            // Kinds 23 to 26 map in order to codes 10018 to 10021.
            case 23:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10018);
            case 24:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10019);
            case 25:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10020);
            case 26:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10021);
            // This is the only case that does not go through an MviViewEventExtensionsKt helper;
            // the epoxy controller's stream is returned as it is.
            case 27:
                return ((DraneVanScreenController) view).epoxyController.productDeleteClick();
            case 28:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10016);
            // Kind 29 and above, and any negative kind, filter code 10015.
            default:
                return MviViewEventExtensionsKt.filterMap(((DraneVanScreenController) view).events, 10015);
        }


    }


}
