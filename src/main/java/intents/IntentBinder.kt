/*
 * Picks by index which intent stream to take from a view: it casts the MvpView to the controller
 * that index belongs to and returns one of its Observables. The sources are epoxy controller
 * streams, keyed events read through filterMap or filterMapDebounce, and RxBinding text and click
 * streams, some of them also passed through debounceEvents. A view of another controller type
 * throws ClassCastException.
 */
package intents

import ru.ralvodex.base.domain.entities.LceStateGeneric
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.jakewharton.rxbinding2.internal.AnyToUnit
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.debounceEvents
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.card.mvi.tickets.showcase.ShowcaseController
import ru.ralvodex.friendsclub.ui.profile.mvi.attachcard.ProfileAttachCardController
import ru.ralvodex.friendsclub.ui.profile.mvi.main.ProfileController
import ru.ralvodex.friendsclub.ui.shops.mvi.filter.ShopsFilterController
import ru.ralvodex.friendsclub.ui.shops.mvi.list.ShopsListController

// Binds the intent selected by index from the shops, showcase, attach card and profile views.
class IntentBinder(val index: Int) : (MvpView) -> Observable<Any> {
  /**
   * Covers the unchecked cast of every branch's result to Observable<Any> at the end of the when.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: MvpView): Observable<Any> = when (index) {
    0 -> (view as ShopsFilterController).epoxyController.checkPartnerIntent()
    1 -> (view as ShopsFilterController).epoxyController.uncheckPartnerIntent()
    // Key 1 on this controller is the one ShopsFilterClickListener emits for any non-zero index.
    2 -> (view as ShopsFilterController).events.filterMap(1)
    3 -> (view as ShowcaseController).epoxyController.onShowcaseSelected()
    // Key 1 here is what ActionDispatcher.onRefresh pushes on pull-to-refresh.
    4 -> (view as ShowcaseController).events.filterMap(1)
    5 -> (view as ShowcaseController).events.filterMap(3)
    6 -> (view as ShowcaseController).epoxyController.onRetry()
    7 -> (view as ShowcaseController).events.filterMap(4)
    8 -> (view as ShowcaseController).events.filterMap(2)
    9 -> (view as ShowcaseController).events.filterMap(6)
    10 -> (view as ShowcaseController).events.filterMap(5)
    11 -> (view as ShowcaseController).events.filterMap(7)
    12 -> (view as ShowcaseController).events.filterMap(8)
    13 -> (view as ShowcaseController).events.filterMap(9)
    14 -> (view as ShowcaseController).events.filterMap(10)
    15 -> (view as ProfileAttachCardController).events.filterMap(0)
    16 -> (view as ProfileAttachCardController).events.filterMap(1)
    // Emits the edit field's text as a CharSequence on each change, with no debounce.
    17 -> RxTextView.textChanges((view as ProfileAttachCardController).binding.attachCardEditText)
    18 -> (view as ProfileAttachCardController).events.filterMap(2)
    19 -> (view as ProfileAttachCardController).events.filterMap(3)
    20 -> (view as ShopsListController).epoxyController.showShopDetailsIntent()
    21 -> (view as ShopsListController).epoxyController.chooseShopIntent().debounceEvents()
    22 -> (view as ShopsListController).events.filterMap(0).debounceEvents()
    23 -> {
      val editButton = (view as ProfileController).binding().profileHeaderEditButton
      // Clicks are mapped to Unit before debouncing.
      RxView.clicks(editButton).map(AnyToUnit).debounceEvents()
    }
    // Indexes 24, 27, 28 and the else branch, which any index outside 0..28 reaches, all use the
    // same 325L window and differ only in key.
    24 -> (view as ProfileController).events.filterMapDebounce(1003, 325L)
    25 -> (view as ProfileController).listController.showAboutApp().debounceEvents()
    26 -> (view as ProfileController).listController.exitIntent()
    27 -> (view as ProfileController).events.filterMapDebounce(2, 325L)
    28 -> (view as ProfileController).events.filterMapDebounce(1, 325L)
    else -> (view as ProfileController).events.filterMapDebounce(0, 325L)
  } as Observable<Any>
}
