/*
 * Turns a PurchasesListState into Epoxy row models, one per purchase, with the model class chosen
 * by the purchase's type. Every row callback is pushed into one relay as a pair of an Event code
 * and a payload. Typed streams for checks, deletes, renames, focus changes, header closes, search
 * text, search picks and keyboard toggles are each derived from that relay by their code. Callers
 * subscribe to these streams instead of wiring rows directly.
 */
package ru.ralvodex.friendsclub.ui.purchases.mvi.main.lists

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import main.views.PurchaseHiddenHeaderItemModel_
import main.views.PurchaseItemModel_
import main.views.SearchHeaderModel_
import main.views.SearchItemModel_
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.PurchasesScreen
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex

class PurchasesEpoxyController :
    TypedEpoxyController<PurchasesScreen.PurchasesListState>() {

    /**
     * A PublishRelay delivers only to current subscribers, so events emitted before a subscription
     * are dropped.
     */
    val eventRelay: PublishRelay<Pair<Int, Any>> = PublishRelay.create()

    /**
     * Each stream is keyed by the same Event code that the matching row callback sends in
     * buildModels.
     */
    val checkEvents: Observable<PurchaseUM> = eventRelay.filterMapByIndex(Event.CHECK_ITEM)
    val deleteEvents: Observable<PurchaseUM> = eventRelay.filterMapByIndex(Event.DELETE_ITEM)
    val closeEvents: Observable<PurchaseUM> = eventRelay.filterMapByIndex(Event.CLOSE)
    val nameChangedEvents: Observable<PurchasesScreen.RenameData> =
        eventRelay.filterMapByIndex(Event.RENAME)
    val focusChangedEvents: Observable<PurchasesScreen.KeyboardToggleData> =
        eventRelay.filterMapByIndex(Event.FOCUS_CHANGED)

    val onSearchEvent: Observable<String> = eventRelay.filterMapByIndex(Event.ON_SEARCH)
    val onSearchSelected: Observable<PurchaseUM> = eventRelay.filterMapByIndex(Event.ON_SEARCH_ITEM_SELECTED)
    val onKeyboardEvent: Observable<PurchasesScreen.KeyboardToggleData> =
        eventRelay.filterMapByIndex(Event.ON_KEYBOARD_TOGGLE)

    override fun buildModels(data: PurchasesScreen.PurchasesListState?) {
        // A null state or a null list builds no rows, and the index is unused.
        data?.purchases?.forEachIndexed { _, item ->
            when (item.type) {
                PurchaseUM.TYPE_ITEM -> PurchaseItemModel_()
                    .id("${item}.id${item.saleInfo?.saleId}")
                    .model(item)
                    .onCheckedCallback { eventRelay.accept(Event.CHECK_ITEM to it) }
                    .onDeleteCallback { eventRelay.accept(Event.DELETE_ITEM to it) }
                    .onNameChangedCallback { eventRelay.accept(Event.RENAME to it) }
                    .onFocusChangedCallback { eventRelay.accept(Event.FOCUS_CHANGED to it) }
                    .also(::add)

                PurchaseUM.TYPE_SEARCH_HEADER -> SearchHeaderModel_()
                    .id(item.id)
                    .model(item)
                    .onNameChangedCallback { eventRelay.accept(Event.ON_SEARCH to it) }
                    .onSelectedCallback { eventRelay.accept(Event.ON_SEARCH_ITEM_SELECTED to it) }
                    .onKeyboardToggleCallback { eventRelay.accept(Event.ON_KEYBOARD_TOGGLE to it) }
                    .also(::add)

                PurchaseUM.TYPE_SEARCH_ITEM -> SearchItemModel_()
                    .id("${item}.id${item.saleInfo?.saleId}")
                    .model(item)
                    .onSelectedCallback { eventRelay.accept(Event.ON_SEARCH_ITEM_SELECTED to it) }
                    .also(::add)

                // EMPTY also renders through this branch, since its type is TYPE_HIDDEN_HEADER.
                PurchaseUM.TYPE_HIDDEN_HEADER -> PurchaseHiddenHeaderItemModel_()
                    .id(item.id)
                    .model(item)
                    .onCloseCallback { eventRelay.accept(Event.CLOSE to it) }
                    .also(::add)

                else -> Unit
            }
        }
    }

    /**
     * Codes that tag relay events. They only need to differ from one another.
     */
    object Event {
        const val CHECK_ITEM = 1000
        const val DELETE_ITEM = 1001
        const val CLOSE = 1002
        const val RENAME = 1003
        const val FOCUS_CHANGED = 1004
        const val ON_SEARCH = 1005
        const val ON_SEARCH_ITEM_SELECTED = 1006
        const val ON_KEYBOARD_TOGGLE = 1007
    }
}
