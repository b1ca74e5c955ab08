/*
 * Applies one of several mappings selected by kind, each built around the integer value captured
 * at construction. Depending on kind, value serves as a key to compare, an id to attach, a page
 * number or an extra field on the result. The class holds no other state, so each call depends
 * only on its argument, kind and value.
 */
package mapping

import androidx.paging.PagingSource
import java.math.BigDecimal
import kotlin.math.ceil
import kotlin.jvm.functions.Function1
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.data.network.datasource.ShowcaseDataSource
import ru.ralvodex.friendsclub.data.network.models.orders.OrderPayStatusNM
import ru.ralvodex.friendsclub.data.network.models.tickets.MiddlewareShowcaseResponseNM
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatus
import ru.ralvodex.friendsclub.domain.entities.orders.OrderPayStatusType
import ru.ralvodex.friendsclub.domain.entities.wallet.forms.Suggestions
import ru.ralvodex.friendsclub.domain.shop.search.main.SearchAction
import ru.ralvodex.friendsclub.domain.wallet.BankBindingAction
import ru.ralvodex.friendsclub.domain.entities.catalog.search.CatalogSearchResponse

// Shared lambda body: `kind` selects the mapping, `value` is the captured number.
class MappingFunction(val value: Int, val kind: Int) : Function1<Any, Any?> {
  override fun invoke(it: Any): Any? =
    when (kind) {
      0 -> {
          // Kinds 0 to 2 are the same predicate: the pair's first element is truncated with toInt
          // and compared to value, so Pair(3.9, x) with value 3 gives true.
          val (first, _) = it as Pair<*, *>
          (first as Number).toInt() == value
      }
      1 -> {
          val (first, _) = it as Pair<*, *>
          (first as Number).toInt() == value
      }
      2 -> {
          val (first, _) = it as Pair<*, *>
          (first as Number).toInt() == value
      }
      3 -> {
          val (status, response, error) = it as LceState<*>
          val deletedId =
            if (response != null) {
                // The response must be Unit, and it is replaced by value, so the content of a
                // successful state becomes the id.
                response as Unit
                value
            } else {
                null
            }
          BankBindingAction.DeleteAccountBank(
            LceStateGeneric(status, deletedId, error))

      }
      // Example: with 25 elements, page size 10 and value 3, ceil(2.5) is 3, so nextKey is null,
      // while value 2 gives nextKey 3. With 0 elements, no non-negative page has a next key.
      // prevKey is value - 1 unless value equals START_PAGE.
      4 -> (it as MiddlewareShowcaseResponseNM).let { response ->
        PagingSource.LoadResult.Page(
          data = response.items,
          prevKey = if (value == ShowcaseDataSource.START_PAGE) null else value - 1,
          nextKey = if (value >= ceil(response.pageable.totalElements.toDouble() / response.pageable.pageSize)) null else value + 1
        ) }

      5 -> value

      6 -> value

      7 -> value

      8 -> {
          val nm = it as OrderPayStatusNM
          val amount = nm.amount
          val type = nm.type

          // Status names are matched ignoring case, and a type that matches no entry becomes
          // UNKNOWN.
          val status =
            OrderPayStatusType.values().find { it.status.equals(type, ignoreCase = true)}
              ?: OrderPayStatusType.UNKNOWN
          OrderPayStatus(
            value,
            BigDecimal(amount.toString()),
            status
          )
      }
      9 -> Suggestions.Companion.toDomain(
        it as Map<Int, String>,
        value)

      // This branch never returns: every call throws, with value as the index in the message.
      10 -> throw IndexOutOfBoundsException("Collection doesn't contain element at index $value.")
      11 -> value

      else -> SearchAction.Response(it as LceStateGeneric<CatalogSearchResponse, Throwable>, value)
    }
}
