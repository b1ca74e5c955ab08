/*
 * Builds one checkable row per replacement option and marks the row whose type matches the
 * selected type. Row clicks are pushed onto a shared relay as keyed pairs. Subscribers read them
 * back through replacementOptionSelected.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ReplacementOption
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

class ReplacementOptionsEpoxyController : Typed2EpoxyController<String, List<ReplacementOption>>() {
    /**
     * Carries pairs of an event key and a payload, and is shared by every row's click handler.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    /**
     * Casts to String because the payload pushed for this key is the option's type.
     */
    fun replacementOptionSelected(): Observable<String> {
        return eventRelay.filterMap(EVENT_REPLACEMENT_OPTION_SELECTED).cast(String::class.java)
    }

    override fun buildModels(selectedReplacementType: String?, replacementOptions: List<ReplacementOption>?) {
        // A null option list builds no rows. With selected type "A", only rows whose type equals
        // "A" are checked.
        replacementOptions?.forEachIndexed { index, replacementOption ->
            replacementOptionItemView {
                // Ids come from list position, so the same index keeps its id even when the option
                // at that index changes.
                id("item_$index")
                name(replacementOption.description)
                checkedLayout(replacementOption.type == selectedReplacementType)
                clickListener(KeyedClickListener(replacementOption) {
                    this@ReplacementOptionsEpoxyController.eventRelay.accept(EVENT_REPLACEMENT_OPTION_SELECTED to replacementOption.type)
                })
            }
        }
    }

    companion object {
        const val EVENT_REPLACEMENT_OPTION_SELECTED = 1001
    }
}
