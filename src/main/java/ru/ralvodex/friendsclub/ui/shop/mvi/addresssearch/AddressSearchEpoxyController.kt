/*
 * Turns a list of address suggests into list items, each followed by a divider. A tap on an item
 * puts an (event code, suggest) pair on eventRelay. addressSuggestSelected narrows that relay to
 * selection events and returns them as AddressSuggestUi values.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.LineDividerModel_
import ru.ralvodex.friendsclub.ui.core.views.AddressSuggestItemViewModel_
import ru.ralvodex.friendsclub.ui.shop.mvi.addresssearch.AddressSearchScreen.AddressSuggestUi

class AddressSearchEpoxyController : TypedEpoxyController<List<AddressSuggestUi>>() {
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * The relay is filtered by the selection code with a 325 ms value passed to filterMapDebounce,
     * and the payloads are cast back to AddressSuggestUi.
     */
    fun addressSuggestSelected(): Observable<AddressSuggestUi> =
            eventRelay.filterMapDebounce(EVENT_ADDRESS_SUGGEST_SELECTED, 325L).cast(AddressSearchScreen.AddressSuggestUi::class.java)

    public override fun buildModels(data: List<AddressSuggestUi>) {
        // Ids depend on position, so two suggests give Address_0, Divider_0, Address_1, Divider_1,
        // with a divider after the last item too.
        data.forEachIndexed { index, shop ->
            AddressSuggestItemViewModel_()
                .id("Address_$index")
                .addressLine1(shop.addressLine1)
                .city(shop.city)
                .visibleCity(shop.isVisibleCity)
                .clickListener(KeyedClickListener(shop) { eventRelay.accept(EVENT_ADDRESS_SUGGEST_SELECTED to shop) })
                .addTo(this)
            LineDividerModel_().id("Divider_$index").addTo(this)
        }
    }

    companion object {
        private const val EVENT_ADDRESS_SUGGEST_SELECTED = 1001
    }
}
