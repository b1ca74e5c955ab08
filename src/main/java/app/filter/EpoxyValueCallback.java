/*
 * Adapts Kotlin one-argument callbacks from epoxy lists to three actions, chosen by kind. The
 * receiver and argument are plain Objects whose types depend on kind, and invoke casts them along
 * with its input. Kind 0 expects a FilterEpoxyController, a Shop.Partner and a Boolean, and kind 1
 * expects a CardEpoxyController, a BannerModel and an Integer. Any other kind expects a
 * ProductDialogBottom, a ProductRatingDetailsController and an Integer rating.
 */
package app.filter;

import com.jakewharton.rxrelay2.PublishRelay;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.ralvodex.base.ui.mvi.core.BaseMviController;
import ru.ralvodex.friendsclub.domain.entities.banners.BannerModel;
import ru.ralvodex.friendsclub.domain.entities.shops.Shop;
import ru.ralvodex.friendsclub.ui.card.mvi.card.list.CardEpoxyController;
import ru.ralvodex.friendsclub.ui.history.mvi.filter.FilterEpoxyController;
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsController;
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsScreen;

public final class EpoxyValueCallback implements Function1 {
    public final Object argument;
    public final int kind;
    public final Object receiver;

    public EpoxyValueCallback(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean value;
        switch (kind) {
            case 0:
                value = (Boolean) obj;
                // The controller's return value is passed back unchanged as the callback result.
                return FilterEpoxyController.filter(((FilterEpoxyController) receiver), ((Shop.Partner) argument), value);
            case 1:
                return CardEpoxyController.onBannerSelected(((CardEpoxyController) receiver), ((BannerModel) argument), (Integer) obj);
            default:
                ProductRatingDetailsScreen.ProductDialogBottom productDialog = (ProductRatingDetailsScreen.ProductDialogBottom) this.receiver;
                BaseMviController baseMviController = (ProductRatingDetailsController) this.argument;
                Integer rating = (Integer) obj;
                rating.intValue();
                // The Triple carries the dialog's chequeId, its id1C and the chosen rating, so a
                // rating of 3 yields (chequeId, id1C, 3), sent paired with event code 4.
                Triple cheque = new Triple(productDialog.chequeId, productDialog.id1C, rating);
                PublishRelay eventsRelay = baseMviController.events;
                Integer eventCode = 4;
                eventsRelay.accept(new Pair(eventCode, cheque));
                return Unit.INSTANCE;
        }
    }
}
