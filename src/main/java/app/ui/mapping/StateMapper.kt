/*
 * Packs many small one-argument mappings into one function type, chosen by the integer kind fixed
 * at construction. Most kinds cast the argument and wrap it in a screen state, intent or event, or
 * return a constant. Some log an error and return Unit, and one fills a carousel builder. Any kind
 * outside 0 to 28 falls through to SyncProducts, so the argument must then be a Boolean. A wrong
 * argument type for the kind throws ClassCastException.
 */
package app.ui.mapping

import io.reactivex.exceptions.UndeliverableException
import ru.ralvodex.base.domain.entities.LceState
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.SparApplication
import ru.ralvodex.friendsclub.domain.entities.common.AuthState
import ru.ralvodex.friendsclub.domain.entities.common.AuthorizedState
import ru.ralvodex.friendsclub.domain.entities.common.GuestState
import ru.ralvodex.friendsclub.domain.entities.profile.ProfileInfo
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.ShoppingCart
import ru.ralvodex.friendsclub.ui.card.mvi.info.BenefitsState
import ru.ralvodex.friendsclub.ui.card.mvi.info.HideFillProfile
import ru.ralvodex.friendsclub.ui.card.mvi.info.ProfileState
import ru.ralvodex.friendsclub.ui.payment.mvi.success.GoToNext
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.PageFinished
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.PageStarted
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.ReceivedError
import ru.ralvodex.friendsclub.ui.payment.mvi.webpay.Retry
import ru.ralvodex.friendsclub.ui.routing.SparRoute
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.GoCatalogEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemPlaceholderModelViewModel_
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoPromotionCarouselBuilder
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ContentLoadingState
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponAddIntent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponConfirmDeleteIntent
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponDeleteAccept
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.CouponDeleteDismissed
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShareClicked
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.ShoppingCartUpdated
import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.SyncProducts
import timber.log.Timber
import util.KeyboardObserver
import kotlin.NoWhenBranchMatchedException

class StateMapper(val kind: Int) : (Any?) -> Any? {
  override operator fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> {
        // Keeps loading and error, replaces the profile content with Unit.
        val prev = p1 as LceState<ProfileInfo>
        // Null content stays null and any present content becomes Unit, so only whether a profile
        // is present survives.
        return LceStateGeneric(prev.isLoading, prev.content?.let { Unit }, prev.error)
      }
      1 -> {
        val prev = p1 as LceState<ProfileInfo>
        return ProfileState(prev)
      }
      2 -> {
        return BenefitsState(asLceState<Any?>(p1))
      }
      3 -> return HideFillProfile
      4 -> return GoToNext
      5 -> return GoToNext
      // The let block ends with the for loop, so kind 6 returns Unit. The builder passed in is
      // changed in place.
      6 -> return (p1 as GoPromotionCarouselBuilder).let { carouselBuilder ->
        // The loading carousel of GoCatalogEpoxyController: its own id and two placeholders.
        carouselBuilder.model.id("promotion_loading")
        // 0..1 is inclusive, giving ids promotion_placeholder_0 and promotion_placeholder_1, which
        // are distinct within the carousel.
        for (i in 0..1) {
          carouselBuilder.add(GoProductItemPlaceholderModelViewModel_().apply {
            id("promotion_placeholder_$i")
          })
        }
      }
      7 -> return false
      8 -> return p1 as Boolean
      9 -> return false
      10 -> {
        // Maps by ordinal rather than by name: the first constant gives 1 and the second gives 2.
        // Reordering or adding constants in KeyboardStatus changes the result or reaches the
        // throw.
        return when ((p1 as KeyboardObserver.KeyboardStatus).ordinal) {
          0 -> 1
          1 -> 2
          else -> throw NoWhenBranchMatchedException()
        }
      }
      11 -> return p1 as Boolean
      12 -> return false
      13 -> {
        // The cast requires an Exception, so any other Throwable, such as an Error, throws here
        // instead of being logged.
        Timber.e(p1 as Exception, " dynamic link error")
        return Unit
      }
      14 -> return p1 as Boolean
      15 -> {
        // Any AuthState that is neither AuthorizedState nor GuestState throws.
        return when (p1 as AuthState) {
          is AuthorizedState -> SparRoute.AuthorizedTabs
          is GuestState -> SparRoute.UnauthorizedTabs
          else -> throw NoWhenBranchMatchedException()
        }
      }
      16 -> {
        val throwable = p1 as Throwable
        // Only UndeliverableException is logged, and only its cause; every other throwable is
        // dropped. Unit is returned in both cases.
        if (throwable is UndeliverableException) {
          SparApplication.logRxError(throwable.cause)
        }
        return Unit
      }
      17 -> return ReceivedError
      18 -> return Retry
      19 -> return Retry
      20 -> return PageStarted((p1 as String))
      21 -> return PageFinished((p1 as String))
      22 -> return ShoppingCartUpdated((p1 as ShoppingCart))
      23 -> return CouponAddIntent((p1 as String))
      24 -> return CouponConfirmDeleteIntent
      25 -> return CouponDeleteAccept
      26 -> return CouponDeleteDismissed
      27 -> return ShareClicked
      28 -> return ContentLoadingState(asLceState<Any?>(p1))
    }
    return SyncProducts(p1 as Boolean)
  }

  /**
   * Only the LceState class is checked at runtime, because T is erased, so a wrong content type
   * fails later, where the content is read.
   */
  @Suppress("UNCHECKED_CAST")
  private fun <T> asLceState(value: Any?): LceState<T> = value as LceState<T>
}
