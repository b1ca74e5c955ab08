/*
 * Builds an Epoxy list from a list of categories, with one row and one divider for each category,
 * and turns row taps into a stream of selected categories. Each row's click listener pushes an
 * (event code, category) pair into eventRelay. itemSelected passes that relay through
 * filterMapDebounce with EVENT_CATEGORY_SELECTED and 325, then casts the result to SimpleCategory.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.category.list

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.catalog.categories.simple.SimpleCategory
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.items.Divider1ModelGray10_

class GoCategoryListEpoxyController : TypedEpoxyController<List<SimpleCategory>>() {

    /**
     * The first element of each pair is an event code and the second is its payload; a
     * PublishRelay delivers only to subscribers that exist when accept is called.
     */
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    override fun buildModels(data: List<SimpleCategory>?) {
        // Null data builds nothing; three categories give six models, with a divider after every
        // row including the last, and a category whose label is null throws
        // IllegalArgumentException while the models are built.
        data?.forEachIndexed { idx, category ->
            add(
                GoCategoryListItemSimpleModelViewModel_()
                    .id("category ${category.id}")
                    .name(category.label ?: throw IllegalArgumentException("name cannot be null"))
                    .image(category.image)
                    .clickListener(KeyedClickListener(category) { eventRelay.accept(EVENT_CATEGORY_SELECTED to category) })
            )
            add(
                Divider1ModelGray10_()
                    .id("divider $idx")
            )
        }
    }

    /**
     * The cast succeeds for the shown sender because it always pushes the SimpleCategory itself as
     * the payload.
     */
    fun itemSelected(): Observable<SimpleCategory> =
        eventRelay.filterMapDebounce(EVENT_CATEGORY_SELECTED, 325).cast(SimpleCategory::class.java)


    companion object {
        const val EVENT_CATEGORY_SELECTED = 1001
    }
}
