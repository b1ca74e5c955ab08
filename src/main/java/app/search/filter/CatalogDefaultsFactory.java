/*
 * Produces a value chosen by variant index for callers that want a no-argument function: a
 * compiled Regex, a number format, an epoxy controller, a domain action carrying a loading state,
 * or just Unit.INSTANCE. Each call builds a new object except for the Unit and DoNothing
 * singletons, so each caller gets its own controller or DecimalFormat.
 */
package app.search.filter;

import com.selsalix.domain_price_checker.shop_select.ShopsModelImpl;
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl;

import java.text.DecimalFormat;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import ru.ralvodex.base.domain.entities.LceStateGeneric;
import ru.ralvodex.friendsclub.domain.history.HistoryModelImpl;
import ru.ralvodex.friendsclub.domain.shop.catalog.main.Action;
import ru.ralvodex.friendsclub.repository.datamappers.wallet.MapperDomainKt;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid.CategoryGridEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical.CategoryListEpoxyController;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models.FilterRangeSliderModelView;

public final class CatalogDefaultsFactory implements Function0{
    public final int variant;

    public CatalogDefaultsFactory(int variant){
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        Object result;
        // Twenty of the 29 numbered cases return Unit.INSTANCE, for callers that only need the
        // call to finish; cases 0, 2, 3, 8, 9, 12, 13, 21, 22 and the default return something
        // else.
        switch(this.variant) {
            case 0:
                // Matches runs of one or more N or X characters; in "+7 NNN XX" it finds "NNN" and
                // then "XX".
                result = new Regex("[NX]+");
                break;
            case 1:
                result = Unit.INSTANCE;
                break;
            case 2:
                // Cases 2 and 3 give a list and a grid category controller, new on every invoke.
                result = new CategoryListEpoxyController();
                break;
            case 3:
                result = new CategoryGridEpoxyController();
                break;
            case 4:
                result = Unit.INSTANCE;
                break;
            case 5:
                result = Unit.INSTANCE;
                break;
            case 6:
                result = Unit.INSTANCE;
                break;
            case 7:
                result = Unit.INSTANCE;
                break;
            case 8:
                // Every action wrapping an Lce state here passes null to
                // LceStateGeneric.Companion.loading.
                result = new HistoryModelImpl.Action.RemoveUpdatePurchaseHistoryState(LceStateGeneric.Companion.loading(null));
                break;
            case 9:
                result = new ShopsModelImpl.Action.ShopsUpdated(LceStateGeneric.Companion.loading(null));
                break;
            case 10:
                result = Unit.INSTANCE;
                break;
            case 11:
                result = Unit.INSTANCE;
                break;
            case 12:
                // A shared singleton, unlike the freshly built actions of cases 8, 9, 21, 22 and
                // the default.
                result = DraneVanScreenModelImpl.Action.DoNothing.INSTANCE;
                break;
            case 13:
                // The pattern "#" prints no fraction digits and rounds half-even by default, so
                // 2.5 formats as "2" and 3.5 as "4"; a new instance per call matters because
                // DecimalFormat is not thread-safe.
                result = new DecimalFormat("#");
                break;
            case 14:
                result = Unit.INSTANCE;
                break;
            case 15:
                result = Unit.INSTANCE;
                break;
            case 16:
                result = Unit.INSTANCE;
                break;
            case 17:
                result = Unit.INSTANCE;
                break;
            case 18:
                result = Unit.INSTANCE;
                break;
            case 19:
                result = Unit.INSTANCE;
                break;
            case 20:
                result = Unit.INSTANCE;
                break;
            case 21:
                // Cases 21 and 22 use the imported catalog Action, while the default uses the
                // Action class of the go package, which shares the simple name.
                result = new Action.AddressUpdated(LceStateGeneric.Companion.loading(null));
                break;
            case 22:
                result = new Action.NextPageLoadingStateUpdate(LceStateGeneric.Companion.loading(null));
                break;
            case 23:
                result = Unit.INSTANCE;
                break;
            case 24:
                result = Unit.INSTANCE;
                break;
            case 25:
                result = Unit.INSTANCE;
                break;
            case 26:
                result = Unit.INSTANCE;
                break;
            case 27:
                result = Unit.INSTANCE;
                break;
            case 28:
                result = Unit.INSTANCE;
                break;
            default:
                // Reached by any variant above 28 or below 0.
                result = new ru.ralvodex.friendsclub.domain.shop.go.Action.CancelOrderState(LceStateGeneric.Companion.loading(null));
        }

        return result;
    }
}
