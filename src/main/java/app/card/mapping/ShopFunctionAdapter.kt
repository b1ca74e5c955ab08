/*
 * Bridges Kotlin function values into RxJava operator interfaces, with selector choosing the
 * result handling at each call site. Most selectors are handled in single-argument apply. Many of
 * those branches run the function only for its effect and then emit a fixed event object, while
 * others cast the function's own result. The two- to four-argument calls and the predicate each
 * cast the result to a single type, and accept discards it. An unlisted selector reaches the else
 * branch of the method Rx calls, so a mismatched selector gives a wrong event or a
 * ClassCastException rather than a compile error.
 */
package app.card.mapping

import app.shop.catalog.PresenterActionInvoker
import app.wiring.Function3Mapper
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import kotlin.Pair
import ru.ralvodex.friendsclub.ui.card.mvi.card.BiometricOk
import ru.ralvodex.friendsclub.ui.card.mvi.card.ClearSnack
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropDismiss
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropDoNotShowAgain
import ru.ralvodex.friendsclub.ui.card.mvi.card.PelmeDorBackdropPositiveButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.GoToWallet
import ru.ralvodex.friendsclub.ui.card.mvi.card.Logout
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdateDismiss
import ru.ralvodex.friendsclub.ui.card.mvi.card.NeedUpdatePositiveButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.Nothing
import ru.ralvodex.friendsclub.ui.card.mvi.card.NotificationCenterClick
import ru.ralvodex.friendsclub.ui.card.mvi.card.OnlineStoreBannerClicked
import ru.ralvodex.friendsclub.ui.card.mvi.card.RestorePinButton
import ru.ralvodex.friendsclub.ui.card.mvi.card.RestorePinDismissed
import ru.ralvodex.friendsclub.ui.card.mvi.card.ShowCardDetails
import ru.ralvodex.friendsclub.ui.card.mvi.card.UpdateDynamicTexts
import ru.ralvodex.friendsclub.ui.card.mvi.card.WalletBannerClick
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.CategoryViewTypeChange
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.category.Refresh

/**
 * Adapts a Kotlin function reference to the Rx functional interfaces;
 * [selector] tells which call site it serves and so which result type is expected.
 */
class ShopFunctionAdapter(
  val function: kotlin.Function<*>,
  val selector: Int
) : Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any>, Predicate<Any>, Function4<Any, Any, Any, Any, Any>,
  Function3<Any, Any, Any, Any> {
  /**
   * Selectors 0 to 8 invoke the function as EventMapper and those from 10 up invoke it as
   * Effector. Any unlisted selector, such as 4 or 30, invokes it as Effector and emits Back.
   */
  override fun apply(t: Any): Any? = when (selector) {
    0 -> {
      (function as EventMapper).invoke(t)
      UpdateDynamicTexts
    }
    // This is the only list result, and the star-projected cast checks only that the value is a
    // List, not the types of its elements.
    1 -> (function as EventMapper).invoke(t) as List<*>
    2 -> {
      (function as EventMapper).invoke(t)
      Logout
    }
    3 -> {
      (function as EventMapper).invoke(t)
      ShowCardDetails
    }
    5 -> {
      (function as EventMapper).invoke(t)
      OnlineStoreBannerClicked
    }
    6 -> {
      (function as EventMapper).invoke(t)
      NotificationCenterClick
    }
    7 -> {
      (function as EventMapper).invoke(t)
      ClearSnack
    }
    8 -> {
      (function as EventMapper).invoke(t)
      PelmeDorBackdropPositiveButton
    }
    10 -> {
      (function as Effector).invoke(t)
      PelmeDorBackdropDismiss
    }
    // Unlike 10, selector 11 emits whatever the function returns, cast to
    // PelmeDorBackdropDoNotShowAgain.
    11 -> (function as Effector).invoke(t) as PelmeDorBackdropDoNotShowAgain
    13 -> {
      (function as Effector).invoke(t)
      Nothing
    }
    // Selector 14 maps the value to a Boolean here instead of filtering through test.
    14 -> (function as Effector).invoke(t) as Boolean
    16 -> {
      (function as Effector).invoke(t)
      WalletBannerClick
    }
    17 -> {
      (function as Effector).invoke(t)
      RestorePinButton
    }
    19 -> {
      (function as Effector).invoke(t)
      RestorePinDismissed
    }
    20 -> (function as Effector).invoke(t) as NeedUpdatePositiveButton
    21 -> {
      (function as Effector).invoke(t)
      NeedUpdateDismiss
    }
    23 -> {
      (function as Effector).invoke(t)
      OpenShoppingCart
    }
    24 -> {
      (function as Effector).invoke(t)
      Refresh
    }
    26 -> {
      (function as Effector).invoke(t)
      NewsErrorClear
    }
    28 -> {
      (function as Effector).invoke(t)
      CategoryViewTypeChange
    }
    else -> {
      (function as Effector).invoke(t)
      Back
    }
  }

  override fun apply(t: Any, u: Any): Any = when (selector) {
    // Selector 9 yields a Pair. Every other two-argument selector must return BiometricOk, or the
    // cast throws.
    9 -> (function as BinaryFunction).invoke(t, u) as Pair<*, *>
    else -> (function as BinaryFunction).invoke(t, u) as BiometricOk
  }

  /**
   * There is only an else branch: the four arguments go to a PresenterActionInvoker and the result
   * must be GoToWallet.
   */
  override fun apply(t: Any, u: Any, v: Any, w: Any): Any = when (selector) {
    else -> (function as PresenterActionInvoker).invoke(t, u, v, w) as GoToWallet
  }

  override fun apply(t: Any, u: Any, v: Any): Any = when (selector) {
    else -> (function as Function3Mapper).invoke(t, u, v) as UserAgeValidationState
  }

  /**
   * Every selector runs the same Effector call and Boolean cast, so 12 and 18 behave exactly like
   * the else branch.
   */
  override fun test(t: Any): Boolean = when (selector) {
    12 -> (function as Effector).invoke(t) as Boolean
    18 -> (function as Effector).invoke(t) as Boolean
    else -> (function as Effector).invoke(t) as Boolean
  }

  /**
   * The function is invoked as ActionMapper rather than Effector, and its result is discarded.
   */
  override fun accept(t: Any) {
    (function as ActionMapper).invoke(t)
  }
}
