/*
 * Adapts one callable into both an RxJava Function and Predicate, with the integer discriminator
 * choosing both the type `next` is cast to and what happens to its result. Some branches return
 * whatever `next` produces. Others call `next` only for its side effect and then return a fixed
 * action object. The discriminator never changes after construction, so one instance always takes
 * the same branch in apply and in test.
 */
package app.mvi.actions

import app.mvi.bridge.ProductListEventFactory
import app.mvi.bridge.ProductListStateMapper
import app.mvi.mappers2.ActionMapper
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.sets.RefreshAction
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.CameraPermissionGranted
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryChangeNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryChangePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.DeliveryRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.SyncProducts

/**
 * The target type of `next` is not checked at construction; a mismatch with the discriminator
 * shows up as a ClassCastException on the first apply or test call.
 */
class ActionWrapper<T : Any, U>(
  val next: Function1<*, *>,
  val discriminator: Int
) : Function<T, U>, Predicate<T> {

  /**
   * The whole when is cast to U at the end, so fixed objects such as AnalyticsScroll must be
   * assignable to the U the caller expects.
   */
  @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
  override fun apply(source: T): U {
    return when (discriminator) {
      // Pass-through branch: the ActionMapper result becomes the output unchanged.
      0 -> (next as ActionMapper).invoke(source) as U
      // Side-effect branch: for example discriminator 1 invokes the ActionMapper with the source,
      // discards its result and emits AnalyticsScroll instead; branches 3, 4 and 5 follow the same
      // pattern with other fixed actions.
      1 -> {
        (next as ActionMapper).invoke(source)
        AnalyticsScroll
      }
      3 -> {
        (next as ActionMapper).invoke(source)
        RefreshAction
      }
      4 -> {
        (next as ActionMapper).invoke(source)
        DeliveryChangePositiveButton
      }
      5 -> {
        (next as ActionMapper).invoke(source)
        DeliveryChangeNegativeButton
      }
      // Branches 6, 9, 13, 14, 16 and 22 return a ProductListStateMapper result; the other
      // numbered pass-through branches return a ProductListEventFactory result.
      6 -> (next as ProductListStateMapper).invoke(source) as U
      7 -> (next as ProductListEventFactory).invoke(source) as U
      8 -> (next as ProductListEventFactory).invoke(source) as U
      9 -> (next as ProductListStateMapper).invoke(source) as U
      10 -> (next as ProductListEventFactory).invoke(source) as U
      11 -> {
        (next as ProductListEventFactory).invoke(source)
        DeliveryRestrictionDialogDismissed
      }
      12 -> {
        (next as ProductListEventFactory).invoke(source)
        SyncProducts
      }
      13 -> (next as ProductListStateMapper).invoke(source) as U
      14 -> (next as ProductListStateMapper).invoke(source) as U
      15 -> (next as ProductListEventFactory).invoke(source) as U
      16 -> (next as ProductListStateMapper).invoke(source) as U
      17 -> (next as ProductListEventFactory).invoke(source) as U
      18 -> {
        (next as ProductListEventFactory).invoke(source)
        OpenShoppingCart
      }
      19 -> {
        (next as ProductListEventFactory).invoke(source)
        Refresh
      }
      20 -> {
        (next as ProductListEventFactory).invoke(source)
        NewsErrorClear
      }
      21 -> {
        (next as ProductListEventFactory).invoke(source)
        Back
      }
      22 -> (next as ProductListStateMapper).invoke(source) as U
      23 -> (next as ProductListEventFactory).invoke(source) as U
      24 -> {
        (next as ProductListEventFactory).invoke(source)
        CameraPermissionGranted
      }
      25 -> (next as ProductListEventFactory).invoke(source) as U
      26 -> (next as ProductListEventFactory).invoke(source) as U
      27 -> (next as ProductListEventFactory).invoke(source) as U
      else -> {
        (next as ProductListEventFactory).invoke(source)
        // Any discriminator not matched above, such as 28 or a negative value, invokes the factory
        // and returns LastPageRetryClicked.
        LastPageRetryClicked
      }
    } as U
  }

  /**
   * Used when the instance serves as a filter; the invoked callable's result must be a Boolean or
   * the cast throws.
   */
  override fun test(source: T): Boolean {
    return when (discriminator) {
      // Only discriminator 2 treats `next` as an ActionMapper here; every other value casts it to
      // ProductListEventFactory.
      2 -> (next as ActionMapper).invoke(source) as Boolean
      else -> (next as ProductListEventFactory).invoke(source) as Boolean
    }
  }
}
