/*
 * Selects one view event stream for a presenter, picking the controller type and event source by
 * caseIndex. It also serves as an Rx error mapper that turns a Throwable into a Result.Error.
 * invoke receives the bound view and returns either that controller's events narrowed by filterMap
 * or filterMapDebounce, or an Observable taken straight from its epoxyController. apply is
 * independent of invoke and runs only on the throwables handed to it.
 */
package ui.binder

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.ui_scan_and_go.product.ProductScreenController
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController
import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.common.Result
import ru.ralvodex.friendsclub.ui.history.mvi.rating.ProductRatingController
import ru.ralvodex.friendsclub.ui.wallet.mvi.settings.WalletSettingsController

/**
 * Binds one view intent stream, chosen by [caseIndex], and maps errors to [Result.Error].
 */
class ShowListener(
    val caseIndex: Int
) : (MvpView) -> Observable<Any>,
    Function<Throwable, Any> {

    /**
     * The closing unchecked cast lets the branches, which yield Observables of different element
     * types, share one return type. Because of type erasure it performs no runtime check, so
     * emitted elements keep their own types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: MvpView): Observable<Any> {
        // Each index requires a specific view class, and a view of any other class throws
        // ClassCastException when bind runs, not at construction. Indices without a branch, such
        // as 15 and 16, fall to the final branch and so need a FirstStepDraneVanController.
        return when (caseIndex) {
            // Most branches pass one fixed code to filterMap on the controller's events stream,
            // and the selection that code performs lives in filterMap, not here.
            0 -> (view as WalletSettingsController)
                .events
                .filterMap(1010)
            1 -> (view as WalletSettingsController)
                .events
                .filterMap(1012)
            2 -> (view as WalletSettingsController)
                .events
                .filterMap(1016)
            3 -> (view as WalletSettingsController)
                .events
                .filterMap(1004)
            4 -> (view as WalletSettingsController)
                .events
                .filterMap(1002)
            5 -> (view as WalletSettingsController)
                .events
                .filterMap(1003)
            6 -> (view as WalletSettingsController)
                .events
                .filterMap(1017)
            7 -> (view as WalletSettingsController)
                .events
                .filterMap(1018)
            8 -> (view as ProductScreenController)
                .events
                .filterMap(10004)
            9 -> (view as ProductScreenController)
                .events
                .filterMap(10022)
            10 -> (view as ProductScreenController)
                .events
                .filterMap(9999)
            11 -> (view as ProductScreenController)
                .events
                .filterMap(10001)
            12 -> (view as ProductScreenController)
                .events
                .filterMap(10002)
            13 -> (view as ProductScreenController)
                .events
                .filterMap(10005)
            14 -> (view as ProductScreenController)
                .events
                .filterMap(10003)
            // Indices 17 to 20 use filterMapDebounce with codes 1 to 4 and the same 325L argument,
            // unlike the plain filterMap used by the other events-based branches.
            17 -> (view as ProductRatingController)
                .events
                .filterMapDebounce(1, 325L)
            18 -> (view as ProductRatingController)
                .events
                .filterMapDebounce(2, 325L)
            19 -> (view as ProductRatingController)
                .events
                .filterMapDebounce(3, 325L)
            20 -> (view as ProductRatingController)
                .events
                .filterMapDebounce(4, 325L)
            21 -> (view as FirstStepDraneVanController)
                .events
                .filterMap(10019)
            22 -> (view as FirstStepDraneVanController)
                .events
                .filterMap(10020)
            23 -> (view as FirstStepDraneVanController)
                .events
                .filterMap(10021)
            // Indices 24 to 27 bypass the events stream and return an Observable taken from the
            // view's epoxyController, so no filter code applies to them.
            24 -> (view as FirstStepDraneVanController)
                .epoxyController.productDeleteClick()
            25 -> (view as FirstStepDraneVanController)
                .epoxyController.addPackage()
            26 -> (view as FirstStepDraneVanController)
                .epoxyController.removePackage()
            27 -> (view as FirstStepDraneVanController)
                .epoxyController.productQuantityIncrement()
            28 -> (view as FirstStepDraneVanController)
                .events
                .filterMap(10024)
            else -> (view as FirstStepDraneVanController)
                .events
                .filterMap(10026)
        } as Observable<Any>
    }

    /**
     * Both branches build the same value, so every caseIndex yields a Result.Error with a null
     * first argument that carries the given throwable.
     */
    override fun apply(throwable: Throwable): Any {
        when (caseIndex) {
            15 ->
                return Result.Error<Any>(null, throwable)
            else ->
                return Result.Error<Any>(null, throwable)
        }
    }
}
