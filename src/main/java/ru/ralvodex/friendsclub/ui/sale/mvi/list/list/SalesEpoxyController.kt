/*
 * Epoxy controller that turns a SaleListEpoxy snapshot into screen rows and reports user actions
 * through one relay. buildModels adds rows in a fixed order: a carousel of the catalog entry and
 * sale sets, then an optional category and filter header, then one row per sale. Every click
 * handler pushes an index-tagged pair into eventRelay. The public observables split that stream
 * back out by index, so the index numbers used in the emit methods and in those observables must
 * stay in step.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.list.list

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMap
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.base.ui.mvi.core.util.filterMapDebounce
import ru.ralvodex.friendsclub.domain.entities.sale.Filter
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItemModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleSetModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CarouselNoSnapModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CatalogHorizontalModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CatalogModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CategoryModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.utils.saleTypeIconRes
import sales.epoxy.SalesEpoxyFunction

// constant for debounce, to throttle clicks received from epoxy view
const val saleEpoxyModelClickThrottleMls = 325L

class SalesEpoxyController : TypedEpoxyController<SaleListEpoxy>() {
    /**
     * Each event is tagged with an index: 0 for a sale or set click, 1 for favourite, 2 for
     * category, 3 for filter and 4 for catalog. The payload is the clicked item, or Unit when
     * there is none.
     */
    @JvmField
    val eventRelay = PublishRelay.create<Pair<Int, Any>>()

    private fun emitCategoryClick(view: View) {
        eventRelay.accept(2 to Unit)
    }

    fun emitFilterSelected(filter: Filter) {
        eventRelay.accept(3 to filter)
    }

    fun emitSaleClick(sale: Sale, view: View) {
        eventRelay.accept(0 to sale)
    }

    fun emitFavClick(sale: Sale) {
        eventRelay.accept(1 to sale)
    }

    private fun emitCatalogClick(view: View) {
        eventRelay.accept(4 to Unit)
    }

    private fun emitCatalogHorizontalClick(view: View) {
        eventRelay.accept(4 to Unit)
    }

    fun emitSetItemClick(sale: ISale) {
        eventRelay.accept(0 to sale)
    }

    /**
     * This throws IllegalArgumentException when filter or category is null, so callers must pass
     * complete info.
     */
    private fun getSaleInfoModels(saleInfo: SaleListEpoxy.SaleInfo) {
        CategoryModelViewModel_().apply {
            id("category")
            filterSelected(saleInfo.filter ?: throw IllegalArgumentException("filterSelected cannot be null"))
            category(saleInfo.category ?: throw IllegalArgumentException( "category cannot be null"))
            categoriesClickListener(View.OnClickListener { emitCategoryClick(it) })
            itemListener(::emitFilterSelected)
        }.apply { add(this) }
    }

    private fun getSaleItemModels(saleViews: List<SaleView>, isLoggedIn: Boolean) {
        saleViews.forEach { view ->
            view.sale?.let { sale ->
                SaleItemModel_().apply {
                    // Building the id from the sale id lets Epoxy match the same sale across
                    // rebuilds. Views without a sale are skipped entirely.
                    id("item_sale_" + sale.id)
                    setModel(view)
                    itemClickListener(View.OnClickListener { clickedView -> emitSaleClick(sale, clickedView) })
                    imageUrl(sale.imgUrl)
                    isFavorite(sale.isFavourite)
                    date(sale.date)
                    title(sale.title)
                    description(sale.description)
                    sale.type?.let { promoIcon(it.saleTypeIconRes()) }
                    isPreferred(view.isPreferred)
                    favClickListener(::emitFavClick)
                    // The favourite control is shown only to logged-in users.
                    favoriteVisible(isLoggedIn)
                }.also(::add)
            }
        }
    }

    /**
     * A non-empty set list leads with the catalog tile. A null or empty list gets the horizontal
     * catalog tile alone. Both tiles emit index 4, and each set view without a set is dropped.
     */
    private fun setCarousel(setViews: List<SaleView>?) {
        val carouselModels = ArrayList<EpoxyModel<*>>()
        if (setViews != null && !setViews.isEmpty()) {
            CatalogModelViewModel_().apply {
                id("catalog")
                clickListener(View.OnClickListener { emitCatalogClick(it) })
            }.apply { carouselModels.add(this) }
        } else {
            CatalogHorizontalModelViewModel_().apply {
                id("catalog_horizontal")
                clickListener(View.OnClickListener { emitCatalogHorizontalClick(it) })
            }.apply(carouselModels::add)
        }
        setViews?.forEach { setView ->
            setView.set?.let { set ->
                SaleSetModel_().apply {
                    id("item_" + set.id)
                    saleView(setView)
                    clickListener(SalesEpoxyFunction(this@SalesEpoxyController, 1))
                }.apply(carouselModels::add)
            }
        }
        CarouselNoSnapModelViewModel_().apply {
            id("carousel")
            models(carouselModels)
        }.apply(::add)

    }

    /**
     * Rows appear in the order they are added: carousel, header, then sales. When sales is null,
     * nothing is added.
     */
    override fun buildModels(data: SaleListEpoxy) {
        val sales = data.sales
        val saleInfo = data.saleInfo
        val setViews = sales?.filter { it.isSet }
        val saleViews = sales?.filter { it.isSale }
        if (setViews != null) {
            setCarousel(setViews)
        }

        // && binds tighter than ||. For example, an empty sale list with filter ALL shows no
        // header, while a non-ALL filter keeps the header even with no sales, so the filter can
        // still be changed.
        if (saleViews != null && saleViews.isNotEmpty() || saleInfo?.filter != Filter.ALL) {
            if (saleInfo != null) {
                getSaleInfoModels(saleInfo)
            }
        }

        if (saleViews != null) {
            getSaleItemModels(saleViews, data.isLoggedIn)
        }
    }

    /**
     * One stream covers both catalog tile variants, since both emit index 4.
     */
    fun catalogClicked(): Observable<Unit> = eventRelay.filterMapByIndex(4)

    fun categoryClicked(): Observable<Unit> = eventRelay.filterMapByIndex(2)

    fun filterClicked(): Observable<Filter> = eventRelay.filterMapByIndex(3)

    /**
     * Only item clicks are debounced, using the throttle constant. The cast to ISale is needed
     * because both sale rows and set items are emitted under index 0.
     */
    fun itemClicks(): Observable<ISale> = eventRelay.filterMapDebounce(0, saleEpoxyModelClickThrottleMls).map { it as ISale }

    fun favClicks(): Observable<Sale> = eventRelay.filterMapByIndex(1)
}
