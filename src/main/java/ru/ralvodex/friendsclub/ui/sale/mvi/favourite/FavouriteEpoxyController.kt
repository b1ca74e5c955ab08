/*
 * Turns a SaleListEpoxy into one item per view that is a sale and holds a sale. Card clicks and
 * favourite clicks go into the relay it is given as index-tagged pairs: 0 carries the item's own
 * sale and 1 carries the sale passed to the favourite listener. The screen that owns the relay
 * splits it again by these indexes.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.favourite

import com.airbnb.epoxy.TypedEpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItemModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.utils.saleTypeIconRes

class FavouriteEpoxyController(val eventsRelay: PublishRelay<Pair<Int, Any>>) :
        TypedEpoxyController<SaleListEpoxy>() {

    override fun buildModels(data: SaleListEpoxy) {
        // A null sales list returns before anything is added, so the build produces an empty list.
        val models: List<SaleView> = data.sales?.filter { it.isSale } ?: return
        models.forEach view@{ view ->
            val sale = view.sale ?: return@view
            val itemModel = SaleItemModel_().apply {
                // The prefixed sale id gives each model a stable Epoxy identity, so the same sale
                // keeps its row across rebuilds.
                id("favourite_${sale.id}")
                setModel(view)
                itemClickListener { _ ->
                    eventsRelay.accept(0 to sale)
                }
                imageUrl(sale.imgUrl)
                isFavorite(sale.isFavourite)
                date(sale.date)
                title(sale.title)
                description(sale.description)
                sale.type?.let { promoIcon(it.saleTypeIconRes()) }
                isPreferred(view.isPreferred)
                favClickListener { clickedSale ->
                    eventsRelay.accept(1 to clickedSale!!)
                }
                favoriteVisible(data.isLoggedIn)
            }
            add(itemModel)
        }
    }

}
