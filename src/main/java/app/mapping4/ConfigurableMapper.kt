/*
 * Routes each invoke call to one of nine branches picked by mode. Each branch casts target and the
 * input to its own expected types and uses argument as an id, flag or counter value. A mismatched
 * target or input type fails with ClassCastException. Results differ by branch: a String, Unit, a
 * Boolean, or whatever the called repository or api method returns.
 */
package app.mapping4

import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.network.models.catalog.products.list.ProductsRequestNM
import ru.ralvodex.friendsclub.data.storage.db.models.SaleDB
import ru.ralvodex.friendsclub.data.storage.db.models.ShownStoryDB
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductListParams
import ru.ralvodex.friendsclub.domain.shop.catalog.main.SparGoCatalogModelImpl
import ru.ralvodex.friendsclub.domain.shop.product.list.ProductListModelImpl
import ru.ralvodex.friendsclub.repository.sale.SaleRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.catalog.SparGoCatalogRepositoryImpl
import ru.ralvodex.friendsclub.repository.shop.product.ProductRepositoryImpl
import ru.ralvodex.friendsclub.repository.stories.StoriesRepositoryImpl
import ru.ralvodex.friendsclub.ui.core.utils.fullDateFormatter
import ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.AccountsPresenter
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.WalletPresenter

// Shared mapper: [mode] selects the branch, each branch expects its own [target] and input type.
class ConfigurableMapper(
  val argument: Int,
  val mode: Int,
  val target: Any
) : Function1<Any?, Any?> {

  /**
   * Fixes mode at 1, giving the favourite-setting mapper for a sale repository, with catalogId as
   * argument.
   */
  constructor(catalogId: Int, repository: SaleRepositoryImpl) : this(catalogId, 1, repository)


  override fun invoke(p1: Any?): Any? {
    when (mode) {
      0 -> {
        val baseUrl = target as String
        val text = p1 as String
        return if (text.isEmpty()) "friendsclub://$baseUrl$argument" else text
      }
      1 -> {
        (target as SaleRepositoryImpl).run {
          val sale = p1 as SaleDB
          // An argument of 1 marks the sale as favourite and any other value clears it; the sale
          // is then saved as a one-item list.
          sale.IsFavourite = argument == 1
          database.sales.save(listOf(sale))
        }
        return Unit
      }
      2 -> {
        val controller = target as AccountsPresenter

        // Returns true only when the pending id still equals argument; an argument of -1 never
        // matches, even when the pending id is also -1.
        return (controller.pendingLinkId.get() == argument
            && argument != -1)
      }
      3 -> {
        val requestNM = p1 as ProductsRequestNM

        // Modes 3 and 4 request products for argument with a fixed 30, on different repositories'
        // apis.
        return (target as SparGoCatalogRepositoryImpl).api.getProducts(argument, 30, requestNM)
      }
      4 -> {
        val requestNM = p1 as ProductsRequestNM

        return (target as ProductRepositoryImpl).catalogApi.getProducts(argument, 30, requestNM)
      }
      5 -> {
        val nothing = p1 as Throwable
        // A Throwable input records story argument as not shown.
        val errorStory = ShownStoryDB(id = argument, shown_story = false)
        (target as StoriesRepositoryImpl).appDatabase.shownStories.add(errorStory)
        return Unit
      }
      6 -> {
        return (target as UpReadController).run {
          val value = p1 as LocalDate?
          val date = value?.format(fullDateFormatter)
          // Sends two events in order: 1002 carrying argument, null and the formatted date (null
          // when the input date is null), then 1008. The branch returns the result of the last
          // accept.
          events.accept(Pair(1002, Triple(argument, null, date)))
          events.accept(Pair(1008, Unit))
        }
      }
      7 -> {
        val params = p1 as ProductListParams
        // Casts the model's repository down to the concrete implementation to reach
        // getProductList.
        return ((target as SparGoCatalogModelImpl).repository as SparGoCatalogRepositoryImpl).getProductList(
          argument,
          params
        )
      }
      8 -> {
        val controller = target as WalletPresenter
        // Same check as mode 2, against requestCounter instead of the pending id.
        return (controller.requestCounter.get() == argument
            && argument != -1)
      }
      else -> {
        // Every mode outside 0 to 8 ends up here.
        val params = p1 as ProductListParams
        return (target as ProductListModelImpl).productRepository.getProducts(
          argument,
          params
        )
      }
    }
  }
}
