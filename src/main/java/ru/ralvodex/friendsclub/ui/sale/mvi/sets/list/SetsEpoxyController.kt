/*
 * Renders a banner followed by one item per sale, and routes clicks through a single tagged relay.
 * Click listeners push pairs tagged 0 or 1 onto eventRelay, and favClicks and itemClicks select
 * them by tag.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets.list

import com.airbnb.epoxy.Typed2EpoxyController
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.util.filterMapByIndex
import ru.ralvodex.friendsclub.domain.entities.sale.ISale
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleItemModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.items.SaleView
import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.SaleListEpoxy
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.SetsScreen
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.models.SaleSetBannerModelViewModel_
import ru.ralvodex.friendsclub.ui.sale.mvi.utils.saleTypeIconRes

internal class SetsEpoxyController : Typed2EpoxyController<SaleListEpoxy, SetsScreen.BannerInfo>() {

  // Events: 0 = item click, 1 = favourite click
  val eventRelay = PublishRelay.create<Pair<Int, Any>>()

  /**
   * Returns nothing and adds each model to this controller as it goes; a SaleView with a null sale
   * is skipped.
   */
  private fun List<SaleView>.getSaleItemModels(isLoggedIn: Boolean) {
    forEach { saleView ->
      saleView.sale?.let { sale ->
        SaleItemModel_().apply {
          // For example, sale id 42 gives "item_42", so two sales sharing an id would share a
          // model id.
          id("item_${sale.id}")
          setModel(saleView)
          // Tag 0 carries the captured sale, which itemClicks reads back.
          itemClickListener { _ -> eventRelay.accept(0 to sale) }
          imageUrl(sale.imgUrl)
          isFavorite(sale.isFavourite)
          date(sale.date)
          title(sale.title)
          description(sale.description)
          // promoIcon is set only when the sale has a type.
          sale.type?.let { type -> promoIcon(type.saleTypeIconRes()) }
          isPreferred(saleView.isPreferred)
          // Tag 1 carries the listener's sale, asserted non-null, instead of the captured one.
          favClickListener { clickedSale -> eventRelay.accept(1 to clickedSale!!) }
          favoriteVisible(isLoggedIn)
        }.addTo(this@SetsEpoxyController)
      }
    }
  }

  override fun buildModels(data: SaleListEpoxy, bannerInfo: SetsScreen.BannerInfo) {
    // A null sales list adds no items, but the banner is still added.
    val saleItems = data.sales?.filter { it.isSale }

    SaleSetBannerModelViewModel_()
        .id("banner")
        .title(bannerInfo.bannerTitle)
        .imageUrl(bannerInfo.bannerImage)
        .addTo(this)

    saleItems?.getSaleItemModels(data.isLoggedIn)

  }

  /**
   * Matches tag 1 from favClickListener.
   */
  fun favClicks(): Observable<Sale> =
      eventRelay.filterMapByIndex(1)

  fun itemClicks(): Observable<ISale> =
      eventRelay.filterMapByIndex(0)

}
