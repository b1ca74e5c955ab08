/*
 * Lets Kotlin callback objects be passed where RxJava expects a Function or a Function3, choosing
 * behaviour by an integer variant fixed at construction. The one-argument apply either calls the
 * delegate only for its side effect and then emits a fixed event object, or returns the delegate's
 * own result cast to the expected event or state type. The three-argument apply forwards to a
 * ScreenStateMapper and casts its result to UserAgeValidationState. The delegate and the variant
 * must be paired correctly, because every branch casts the delegate before calling it.
 */
package app.functions

import app.callbacks.CallbackMapper
import app.converters.LceStateConverter
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.entities.profile.Profile
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.transformers.UserAgeValidationState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.AgeRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.AgeVerificationDialogNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.Back
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryChangeNegativeButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryChangePositiveButton
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.DeliveryRestrictionDialogDismissed
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.FavoriteClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.LastPageRetryClicked
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.LoadPage
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.NewsErrorClear
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.OpenShoppingCart
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductDecrementEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductItemSelectedEvent
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ProductListState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.Refresh
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartLoadingState
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.favorite.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.DescriptionChanged
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.OnErrorRetry
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ReplacementOptionsSelected
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ShowInfoDialog
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.UpdateMinimalPackageValue

// Adapts a Kotlin function to Rx; the variant selects the delegate type and the emitted value.
class ActionMapper(val delegate: kotlin.Function<*>, val variant: Int) : Function<Any, Any>, Function3<Any, Any, Any, Any> {
  /**
   * Each branch casts delegate to the type it expects, so a wrong pairing throws
   * ClassCastException before the delegate runs. A result of the wrong type also throws at the
   * result cast, and so does a null result, since every target type is non-null.
   */
  override fun apply(p0: Any): Any {
    when (variant) {
      // In side-effect branches like this one, the delegate's return value is discarded. The same
      // OpenShoppingCart object is emitted for every input, so downstream gets one event per
      // upstream item whatever that item holds.
      0 -> {
        (delegate as CallbackMapper).invoke(p0)
        return OpenShoppingCart
      }
      1 -> {
        (delegate as CallbackMapper).invoke(p0)
        return Refresh
      }
      // In pass-through branches the delegate's result is itself the emission, and the cast only
      // checks its type.
      2 -> return (delegate as CallbackMapper).invoke(p0) as Profile
      3 -> {
        (delegate as CallbackMapper).invoke(p0)
        return NewsErrorClear
      }
      4 -> {
        (delegate as CallbackMapper).invoke(p0)
        return Back
      }
      5 -> return (delegate as CallbackMapper).invoke(p0) as ShoppingCartUpdated
      6 -> return (delegate as CallbackMapper).invoke(p0) as ProductDecrementEvent
      7 -> return (delegate as CallbackMapper).invoke(p0) as ProductItemSelectedEvent
      8 -> return (delegate as CallbackMapper).invoke(p0) as LoadPage
      9 -> {
        (delegate as CallbackMapper).invoke(p0)
        return LastPageRetryClicked
      }
      // No branch matches 10, so variant 10 falls to the else branch and needs an
      // LceStateConverter delegate.
      11 -> {
        (delegate as CallbackMapper).invoke(p0)
        return DeliveryChangePositiveButton
      }
      // Variants 12 and 20 take an LceStateMapper, which returns a localized LceState. Variant 22
      // and the else branch take an LceStateConverter instead.
      12 -> return (delegate as LceStateMapper).invoke(p0) as LceState<*>
      13 -> {
        (delegate as CallbackMapper).invoke(p0)
        return DeliveryChangeNegativeButton
      }
      14 -> {
        (delegate as CallbackMapper).invoke(p0)
        return DeliveryRestrictionDialogDismissed
      }
      15 -> return (delegate as CallbackMapper).invoke(p0) as FavoriteClicked
      // From 16 on, most branches take an EventMapper rather than a CallbackMapper. Its
      // side-effect branches still ignore the result.
      16 -> {
        (delegate as EventMapper).invoke(p0)
        return AgeVerificationDialogNegativeButton
      }
      17 -> {
        (delegate as EventMapper).invoke(p0)
        return AgeRestrictionDialogDismissed
      }
      18 -> return (delegate as CallbackMapper).invoke(p0) as ProductListState
      19 -> return (delegate as EventMapper).invoke(p0) as ShoppingCartLoadingState
      20 -> return (delegate as LceStateMapper).invoke(p0) as LceState<*>
      21 -> return (delegate as EventMapper).invoke(p0) as DescriptionChanged
      22 -> return (delegate as LceStateConverter).invoke(p0) as LceState<*>
      23 -> return (delegate as EventMapper).invoke(p0) as ReplacementOptionsSelected
      24 -> {
        (delegate as EventMapper).invoke(p0)
        // Fully qualified because the short name NewsErrorClear is already imported from the
        // favorite package. This is the replacement-options event.
        return ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.NewsErrorClear
      }
      25 -> return (delegate as EventMapper).invoke(p0) as ShowInfoDialog
      26 -> return (delegate as EventMapper).invoke(p0) as UpdateMinimalPackageValue
      27 -> {
        (delegate as EventMapper).invoke(p0)
        return OnErrorRetry
      }
      // Fully qualified for the same reason: the short name ShoppingCartUpdated refers to the
      // favorite package's type.
      28 -> return (delegate as EventMapper).invoke(p0) as ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.ShoppingCartUpdated
      else -> return (delegate as LceStateConverter).invoke(p0) as LceState<*>
    }
  }

  /**
   * Only ScreenStateMapper variants whose result is a UserAgeValidationState fit here. Any other
   * result fails the cast.
   */
  override fun apply(p0: Any, p1: Any, p2: Any): Any =
    (delegate as ScreenStateMapper).invoke(p0, p1, p2) as UserAgeValidationState
}
