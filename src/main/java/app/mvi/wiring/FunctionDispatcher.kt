/*
 * Adapts mapping functions to RxJava's Function and BiFunction interfaces and to a view-intent
 * lambda, with the behaviour chosen by kind. apply(t) calls the held target and then either drops
 * its result in favour of a fixed action or checks the result by casting it to the expected intent
 * type. apply(t, u) does the same for two-argument creators. invoke ignores its view and streams
 * searched products from the presenter's scanner model. target and kind must agree, or the first
 * use throws ClassCastException.
 */
package app.mvi.wiring

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.domain_price_checker.shop_scan.ProductScannerModelImpl
import com.selsalix.ui_price_checker.shop_scan.BackDropCanceled
import com.selsalix.ui_price_checker.shop_scan.BackPressed
import com.selsalix.ui_price_checker.shop_scan.CheckingIsDraneVanExist
import com.selsalix.ui_price_checker.shop_scan.ErrorShown
import com.selsalix.ui_price_checker.shop_scan.FoundProductShown
import com.selsalix.ui_price_checker.shop_scan.FullProductInfo
import com.selsalix.ui_price_checker.shop_scan.GetManualEnterEnabled
import com.selsalix.ui_price_checker.shop_scan.GoHomePressed
import com.selsalix.ui_price_checker.shop_scan.GoToFirstStep
import com.selsalix.ui_price_checker.shop_scan.GoToDraneVan
import com.selsalix.ui_price_checker.shop_scan.ProductScanned
import com.selsalix.ui_price_checker.shop_scan.QrOrCodeScanned
import com.selsalix.ui_price_checker.shop_scan.ReturnToGeolocation
import com.selsalix.ui_price_checker.shop_scan.ReturnToMainScreen
import com.selsalix.ui_price_checker.shop_scan.SAGScannerPresenter
import com.selsalix.ui_price_checker.shop_scan.SearchedProductUpdated
import app.dispatch5.TaggedDispatchFunction
import app.actionfactory.ActionCreator
import app.ui.viewactions.ViewActionFunction
import mapping.MappingFunction

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.ScreenAction

/**
 * Adapts a mapping function held in [target] to an Rx function, selected by [kind];
 * also binds the scanner's search result as a view intent.
 */
class FunctionDispatcher(
    private val target: Any,
    private val kind: Int
) : Function<Any, Any>, BiFunction<Any, Any, Any>, (MvpView) -> Observable<Any> {
    /**
     * Unlisted kinds fall to the else branch, which requires an ActionMapper target and returns
     * BackPressed.
     */
    override fun apply(t: Any): Any = when (kind) {
        // The target still runs, so any cast inside it can throw, but its result is discarded. For
        // example, kind 0 returns ScreenAction.BackPressed for any t the target accepts.
        0 -> (target as BiActionMapper)(t).let { ScreenAction.BackPressed }
        1 -> (target as BiActionMapper)(t).let { ScreenAction.Attached }
        2 -> (target as StateMapper)(t).let { ScreenAction.Settings }
        3 -> (target as BiActionMapper)(t).let { ScreenAction.BindAccount }
        // Here the target's result is kept and only checked by the cast, so the target itself must
        // build a CheckBankLinkageStatus.
        4 -> (target as BiActionMapper)(t) as ScreenAction.CheckBankLinkageStatus
        5 -> (target as BiActionMapper)(t) as ScreenAction.UpreadDialogClicked
        // This is the only branch whose result is an Int, and the mapping function must return one
        // or the cast throws.
        6 -> (target as MappingFunction)(t) as Int
        7 -> (target as BiActionMapper)(t).let { ScreenAction.UpreadDialogDismissed }
        8 -> (target as BiActionMapper)(t).let { ScreenAction.TryAgainButton }
        9 -> (target as BiActionMapper)(t).let { ScreenAction.Support }
        10 -> (target as BiActionMapper)(t).let { ScreenAction.ErrorClosed }
        // With an ActionMapper target, the mapper's own kind decides what t must be. Its output is
        // then replaced by the fixed action.
        11 -> (target as ActionMapper)(t).let { ScreenAction.AccountBindingNotificationDismissed }
        12 -> (target as ActionMapper)(t).let { ScreenAction.Refresh }
        13 -> (target as BiActionMapper)(t) as ScreenAction.GetBankLinkageStatus
        // Keeps the ActionMapper's result. The cast succeeds only when that mapper has kind 4, the
        // one branch that builds CheckingIsDraneVanExist.
        15 -> (target as ActionMapper)(t) as CheckingIsDraneVanExist
        17 -> (target as ActionMapper)(t).let { BackDropCanceled }
        19 -> (target as ActionMapper)(t).let { GoHomePressed }
        20 -> (target as ActionMapper)(t).let { ErrorShown }
        21 -> (target as ActionMapper)(t).let { FoundProductShown }
        22 -> (target as ActionMapper)(t).let { ReturnToMainScreen }
        // The tagged dispatch function must itself produce a SearchedProductUpdated.
        24 -> (target as TaggedDispatchFunction)(t) as SearchedProductUpdated
        // Matches only an ActionMapper of kind 11, which wraps a String in GoToFirstStep.
        25 -> (target as ActionMapper)(t) as GoToFirstStep
        26 -> (target as ActionMapper)(t).let { GoToDraneVan }
        27 -> (target as ActionMapper)(t).let { ReturnToGeolocation }
        // Matches only an ActionMapper of kind 10, which wraps an LceState in
        // GetManualEnterEnabled.
        28 -> (target as ActionMapper)(t) as GetManualEnterEnabled
        else -> (target as ActionMapper)(t).let { BackPressed }
    }

    /**
     * The view argument is unused. The presenter's model must be a ProductScannerModelImpl, and
     * the unchecked cast widens its stream to Observable<Any>.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> =
        ((target as SAGScannerPresenter)
            .productScannerModel as ProductScannerModelImpl).observeSearchedProduct() as Observable<Any>

    /**
     * Kinds 14 and 16 build scanner intents from an ActionCreator. Every other kind treats target
     * as a ViewActionFunction that returns FullProductInfo.
     */
    override fun apply(t: Any, u: Any): Any = when (kind) {
        14 -> (target as ActionCreator)(t, u) as QrOrCodeScanned
        16 -> (target as ActionCreator)(t, u) as ProductScanned
        else -> (target as ViewActionFunction)(t, u) as FullProductInfo
    }
}
