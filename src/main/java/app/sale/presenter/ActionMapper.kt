/*
 * Lets one Kotlin function serve as an Rx Function, BiFunction or Predicate, with the constructor
 * index choosing how the function is cast and what is emitted. For some indexes the wrapped
 * function's result is returned. For others the function is called only for its effect, and a
 * fixed action object is returned instead. The wrapped function's real type must match the cast
 * used for the chosen index, or ClassCastException is raised when Rx calls it.
 */
package app.sale.presenter

import app.combine.CombineFunction
import app.mvi.callbacks.ControllerAction
import app.productlist.mapping.SaleEventMapper
import app.rx.adapters.OrdersHistoryFunction2
import app.evrevel.listeners.EvreVelItemMapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.friendsclub.ui.sale.mvi.list.AnalyticsScroll
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategoryDialogDismiss
import ru.ralvodex.friendsclub.ui.sale.mvi.list.CategorySelected
import ru.ralvodex.friendsclub.ui.sale.mvi.list.ShowCatalog
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.promo.ScreenAction

// Adapts a Kotlin function to the Rx interfaces; [i] selects the result it produces
class ActionMapper(
  val block: kotlin.Function<*>,
  val i: Int
) : Function<Any, Any?>,
    BiFunction<Any, Any, Any?>,
    Predicate<Any> {
  /**
   * For example, i = 1 calls the SaleEventMapper on p1 and emits CategorySelected whatever it
   * returned. Indexes not listed, such as 12, 14 and 21, fall to else and cast to
   * ScreenActionMapper.
   */
  override fun apply(p1: Any): Any? {
    return when (i) {
      0 -> (block as ControllerAction)(p1)
      1 -> {
        (block as SaleEventMapper)(p1)
        CategorySelected
      }
      2 -> {
        (block as SaleEventMapper)(p1)
        CategoryDialogDismiss
      }
      3 -> (block as SaleEventMapper)(p1)
      4 -> {
        (block as SaleEventMapper)(p1)
        AnalyticsScroll
      }
      5 -> (block as SaleEventMapper)(p1)
      6 -> (block as ScreenActionMapper)(p1)
      7 -> (block as ScreenActionMapper)(p1)
      8 -> {
        (block as ScreenActionMapper)(p1)
        ShowCatalog
      }
      9 -> {
        (block as ScreenActionMapper)(p1)
        ScreenAction.CloseButton
      }
      10 -> {
        (block as ScreenActionMapper)(p1)
        ScreenAction.NextButton
      }
      11 -> (block as ScreenActionMapper)(p1)
      13 -> (block as ScreenActionMapper)(p1)
      15 -> (block as ScreenActionMapper)(p1)
      16 -> (block as ScreenActionMapper)(p1)
      17 -> (block as EvreVelItemMapper)(p1)
      18 -> (block as EvreVelItemMapper)(p1)
      19 -> (block as ScreenActionMapper)(p1)
      20 -> {
        (block as ScreenActionMapper)(p1)
        go.evrevel.ScreenAction.CloseButtonClicked
      }
      22 -> (block as ScreenActionMapper)(p1)
      23 -> (block as ScreenActionMapper)(p1)
      24 -> {
        (block as ScreenActionMapper)(p1)
        go.evrevel.ScreenAction.SyncProducts
      }
      25 -> {
        (block as ScreenActionMapper)(p1)
        go.evrevel.ScreenAction.EvreVelOptionDialogPositiveButton
      }
      26 -> (block as ScreenActionMapper)(p1)
      27 -> {
        (block as ScreenActionMapper)(p1)
        go.evrevel.ScreenAction.EvreVelOptionDialogNegativeButton
      }
      28 -> {
        (block as ScreenActionMapper)(p1)
        go.evrevel.ScreenAction.InformationDialogDismissed
      }
      else -> (block as ScreenActionMapper)(p1)
    }
  }

  /**
   * Ignores i, and the wrapped function must return a Boolean or the cast fails.
   */
  override fun test(p1: Any): Boolean {
    return (block as ScreenActionMapper)(p1) as Boolean
  }

  override fun apply(t1: Any, t2: Any): Any {
    // Index 12 uses OrdersHistoryFunction2 and every other index uses CombineFunction; a null
    // result throws NullPointerException.
    return when (i) {
      12 -> (block as OrdersHistoryFunction2)(t1, t2)!!
      else -> (block as CombineFunction)(t1, t2)!!
    }
  }
}
