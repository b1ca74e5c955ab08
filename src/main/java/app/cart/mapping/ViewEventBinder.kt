/*
 * Selects one Observable of UI events from a view, chosen by mode, and casts the view to the
 * controller type that mode needs. Modes 0–7 need FirstStepDraneVanController, modes 8–15 need
 * ProductRatingDetailsController, and all other modes need WalletUnavailableController. Each
 * stream comes either from the controller's events passed through filterMap with a number, or from
 * a listener observable on its epoxyController.
 */
package app.cart.mapping

import com.hannesdorfmann.mosby3.mvp.MvpView
import com.selsalix.ui_scan_and_go.step_one.FirstStepDraneVanController
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.history.mvi.rating.details.ProductRatingDetailsController
import ru.ralvodex.friendsclub.ui.wallet.mvi.unavailable.WalletUnavailableController

/* mode selects which view event stream is bound */
class ViewEventBinder(val mode: Int) : (MvpView) -> Observable<Any> {

	/**
	 * The branches return Observables of different element types, so the whole result is cast,
	 * unchecked, to Observable<Any>.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun invoke(view: MvpView): Observable<Any> = when (mode) {
		/*cart*/
		0 -> (view as FirstStepDraneVanController).events.filterMap(10025)
		1 -> (view as FirstStepDraneVanController).events.filterMap(10041)
		2 -> (view as FirstStepDraneVanController).events.filterMap(10042)
		3 -> (view as FirstStepDraneVanController).events.filterMap(10043)
		4 -> (view as FirstStepDraneVanController).epoxyController.productQuantityDecrement()
		5 -> {
			val controller = view as FirstStepDraneVanController
			// merge emits items from both sources as they arrive, so either the scan-again
			// listener or the events path produces an item.
			Observable.merge(controller.epoxyController.scanAgain(), controller.events.filterMap(10015))
		}
		6 -> {
			val controller = view as FirstStepDraneVanController
			/* stop the running countdown before leaving for the bucket screen */
			// The ?. call does nothing when no timer is set, and the cancel runs on each navigation
			// event.
			controller.epoxyController.goToDraneVanScreen().doOnNext { controller.countDownTimer?.cancel() }
		}
		7 -> (view as FirstStepDraneVanController).events.filterMap(10018)
		/*rating*/
		8 -> (view as ProductRatingDetailsController).events.filterMap(7)
		9 -> (view as ProductRatingDetailsController).events.filterMap(1)
		10 -> (view as ProductRatingDetailsController).events.filterMap(2)
		11 -> (view as ProductRatingDetailsController).epoxyController.itemEvaluationButtonClickListener()
		12 -> (view as ProductRatingDetailsController).epoxyController.bannerClickListener()
		13 -> (view as ProductRatingDetailsController).events.filterMap(4)
		14 -> (view as ProductRatingDetailsController).events.filterMap(5)
		// Modes above 15, and negatives, fall through to the wallet branch, which uses
		// filterMapDebounce rather than filterMap.
		15 -> (view as ProductRatingDetailsController).events.filterMap(6)
		/*wallet*/
		else -> (view as WalletUnavailableController).events.filterMapDebounce(1, 325L)
	} as Observable<Any>
}
