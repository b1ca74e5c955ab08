/*
 * Builds, for one intent of an MVI view, the Observable that the intent listens to. Each instance
 * fixes a variant; invoke casts the view to the controller that variant expects and either selects
 * one integer code from that controller's events relay through MviViewEventExtensionsKt, with or
 * without a debounce argument, or returns a stream exposed by its epoxyController. The codes match
 * those the click, dismiss and scroll listeners hand to the same relays, so changing a code on one
 * side needs the same change on the other.
 */
package app.actions2;

import kotlin.jvm.functions.Function1;
import com.hannesdorfmann.mosby3.mvp.MvpView;

import go.favorites.GoFavoritesController;

import io.reactivex.Observable;

import ru.ralvodex.base.ui.mvi.core.util.MviViewEventExtensionsKt;
import ru.ralvodex.friendsclub.ui.shops.mvi.rating.ShopRatingController;

public final class RatingViewIntentBinder implements Function1<MvpView, Observable<Object>> {

    public final int variant;

    public RatingViewIntentBinder(int variant){
        this.variant = variant;
    }


    @Override
    public final Observable invoke(MvpView view) {
        // Variants 0 to 9 cast the view to ShopRatingController and every other variant, default
        // included, to GoFavoritesController; passing the other view type throws
        // ClassCastException.
        switch (variant) {
            case 0:
                // Codes are unique only per relay: this case reads 1001 from the rating
                // controller's relay, while case 13 reads 1001 from the favorites controller's own
                // relay.
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1001, 325L);
            case 1:
                return MviViewEventExtensionsKt.filterMap(((ShopRatingController) view).events, 1006);
            case 2:
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1012, 325L);
            case 3:
                return MviViewEventExtensionsKt.filterMap(((ShopRatingController) view).events, 1003);
            case 4:
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1009, 325L);
            case 5:
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1010, 325L);
            case 6:
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1011, 325L);
            case 7:
                return MviViewEventExtensionsKt.filterMapDebounce(((ShopRatingController) view).events, 1013, 325L);
            case 8:
                return MviViewEventExtensionsKt.filterMap(((ShopRatingController) view).events, 1004);
            case 9:
                return MviViewEventExtensionsKt.filterMap(((ShopRatingController) view).events, 1002);
            case 10:
                // Cases 10, 14, 15, 17 and 18 skip the events relay and return streams taken from
                // the favorites epoxyController.
                return ((GoFavoritesController) view).epoxyController.productIncremented();
            case 11:
                return MviViewEventExtensionsKt.filterMapDebounce(((GoFavoritesController) view).events, 1002, 325L);
            case 12:
                return MviViewEventExtensionsKt.filterMapDebounce(((GoFavoritesController) view).events, 1003, 325L);
            case 13:
                return MviViewEventExtensionsKt.filterMapDebounce(((GoFavoritesController) view).events, 1001, 325L);
            case 14:
                return ((GoFavoritesController) view).epoxyController.productDecremented();
            case 15:
                return ((GoFavoritesController) view).epoxyController.itemProductClicked();
            case 16:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 1005);
            case 17:
                return ((GoFavoritesController) view).epoxyController.lastPageRetryClicked();
            case 18:
                return ((GoFavoritesController) view).epoxyController.favoriteClicked();
            case 19:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 8801);
            case 20:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 8802);
            case 21:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 8803);
            case 22:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9911);
            case 23:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9907);
            case 24:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9913);
            case 25:
                // The only case whose debounce argument is 1000 rather than 325.
                return MviViewEventExtensionsKt.filterMapDebounce(((GoFavoritesController) view).events, 9908,
                        1000L);
            case 26:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9909);
            case 27:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9910);
            case 28:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9912);
            // Any variant above 28 or below 0 reads code 9914, which FavoritesClickListener sends
            // from its variant 1.
            default:
                return MviViewEventExtensionsKt.filterMap(((GoFavoritesController) view).events, 9914);
        }

    }
}
