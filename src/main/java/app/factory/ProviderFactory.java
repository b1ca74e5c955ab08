/*
 * Supplies one fixed value per kind through the Function0 invoke contract, so one class can serve
 * as many small value-producing functions. Branches that call a constructor return a new object on
 * every invoke. Branches returning Unit.INSTANCE, the booleans or ScreenActions.NextSlide.INSTANCE
 * return a shared constant instead. The kind cannot change after construction, so a given instance
 * yields the same kind of value on every call.
 */
package app.factory;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.ralvodex.base.core.AppConfigField;
import ru.ralvodex.base.domain.entities.LceStateGeneric;
import ru.ralvodex.friendsclub.data.storage.db.convertor.DictionaryConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropButtonConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropElementConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsBackdropSuggestionConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.KdPayPromotionsConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.ProductMeasureUnitConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.StoriesConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.WalletAccountCacheFromConverter;
import ru.ralvodex.friendsclub.data.storage.db.convertor.WalletAccountResultConverter;
import ru.ralvodex.friendsclub.domain.shops.DeliveryShopsModelImpl;
import ru.ralvodex.friendsclub.domain.shops.ShopsModelImpl;
import ru.ralvodex.friendsclub.domain.stories.Action;
import ru.ralvodex.friendsclub.domain.wallet.BankBindingAction;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list.GoCategoryListEpoxyController;

import story.pager.ScreenActions;

public final class ProviderFactory implements Function0 {
    /**
     * Selects the branch in invoke; any value outside 0 to 28, including negatives, falls to the
     * default and yields Unit.INSTANCE.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 1 return Boolean.TRUE and Boolean.FALSE, boxed constants shared across
            // calls.
            case 0:
                Lazy flag = AppConfigField.firstFlag;
                return Boolean.TRUE;
            case 1:
                Lazy flag2 = AppConfigField.firstFlag;
                return Boolean.FALSE;
            case 2:
                return Unit.INSTANCE;
            // Kinds 3 and 4 build the same DeliveryShopsModelImpl effect. Each call wraps a fresh
            // content state created with null data by LceStateGeneric.Companion.content.
            case 3:
                return new DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.Companion.content(null));
            case 4:
                return new DeliveryShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.Companion.content(null));
            // Kinds 5, 6, 12 and 13 follow the same pattern for other models: a new effect or
            // action wrapping a content state built from null.
            case 5:
                return new ShopsModelImpl.Effect.LoadingStateChanged(LceStateGeneric.Companion.content(null));
            case 6:
                return new Action.UpdateStory(LceStateGeneric.Companion.content(null));
            // Kinds 2, 7 to 11 and 26 to 28 return Unit.INSTANCE, like the default, so a caller
            // cannot tell these kinds apart by the result.
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return new BankBindingAction.AddBankState(LceStateGeneric.Companion.content(null));
            case 13:
                return new ru.ralvodex.friendsclub.domain.wallet.Action.UpdateConfirmState(LceStateGeneric.Companion.content(null));
            // Kind 14 returns a newly constructed epoxy controller on every call, so a caller that
            // needs one shared controller must keep the first result.
            case 14:
                return new GoCategoryListEpoxyController();
            case 15:
                return ScreenActions.NextSlide.INSTANCE;
            // Kind 16 returns FirebaseCrashlytics.getInstance(), the library's default instance.
            case 16:
                return FirebaseCrashlytics.getInstance();
            // Kinds 17 to 25 return the result of each converter's static builder unchanged. The
            // type differs by kind, so the caller must cast the returned Object to what that kind
            // produces.
            case 17:
                return DictionaryConverter.buildDictionaryAdapter();
            case 18:
                return KdPayPromotionsBackdropButtonConverter.buildBackdropButtonAdapter();
            case 19:
                return KdPayPromotionsBackdropElementConverter.buildBackdropElementAdapter();
            case 20:
                return KdPayPromotionsBackdropSuggestionConverter.buildBackdropSuggestionAdapter();
            case 21:
                return KdPayPromotionsConverter.buildWalletBannersItemsAdapter();
            case 22:
                return ProductMeasureUnitConverter.buildAdapter();
            case 23:
                return StoriesConverter.buildAdapter();
            case 24:
                return WalletAccountCacheFromConverter.buildAdapter();
            case 25:
                return WalletAccountResultConverter.buildAdapter();
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
