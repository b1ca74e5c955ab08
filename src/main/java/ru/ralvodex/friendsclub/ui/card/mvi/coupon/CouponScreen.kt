/*
 * Defines the coupon screen's MVI contract: click intents as Observable streams, a Params holder
 * for the requested id, and the ViewState the view renders.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.coupon

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponInfoModel
import ru.ralvodex.friendsclub.domain.entities.tickets.CouponModel

object CouponScreen {

  interface View : MviView<ViewState> {
    fun closeButtonClickIntent(): Observable<Unit>
    fun nextButtonClickIntent(): Observable<Unit>
    fun errorSnackbarDismissIntent(): Observable<Unit>
  }

  data class Params(
    val id: String
  )

  /**
   * Both models, the image, the description and both error texts may be null, while the id, title
   * and button text are always present.
   */
  data class ViewState(
    val couponModel: CouponModel?,
    val couponInfoModel: CouponInfoModel?,
    val requestedCouponId: String,
    val couponTitle: String,
    val couponImage: String?,
    val couponDescription: String?,
    val buttonText: String,
    val error: String?,
    val networkError: String?,
    val shimmerVisible: Boolean,
    val buttonLoader: Boolean
  )
}
