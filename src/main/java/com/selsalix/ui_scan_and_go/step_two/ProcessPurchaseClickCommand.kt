/*
 * Turns a purchase tap into a purchase request. It reads the token, selected payment method,
 * entered email and bucket id from the view state, picks a new-card or regular request by payment
 * type, and schedules it on the presenter's screen model. It returns no Action, so any outcome
 * comes through the model.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.ui_scan_and_go.step_two.models.toPaymentMethod
import ru.ralvodex.friendsclub.domain.entities.calsalio.PaymentType

internal class ProcessPurchaseClickCommand(
    private val presenter: SecondStepDraneVanPresenter,
    private val viewState: SecondStepDraneVanScreen.ViewState
) : () -> Action? {

    override fun invoke(): Action? {
        val token = viewState.token
        val selectedPayment = viewState.selectedPaymentMethod?.toPaymentMethod()
        val currentEmailState = viewState.emailState
        val currentEmail = currentEmailState?.emailEntered
        // The bucket id is converted to Long because both request types take it as Long.
        val bucketId = viewState.bucketId?.toLong()

        // If any of these four values is null, nothing is scheduled and the tap is silently
        // ignored.
        if (selectedPayment != null && currentEmail != null && bucketId != null && token != null) {
            // Only a mapped type of NEW_CARD selects PurchaseRequestNewCard. Every other type uses
            // PurchaseRequest with the same fields.
            val isNewCard = selectedPayment.type == PaymentType.NEW_CARD
            val productScreenHasSaveNewEmail = viewState.saveNewEmail
            // The model must be a DraneVanScreenModelImpl, or the cast below throws
            // ClassCastException.
            val request = if (isNewCard) {
                DraneVanScreenModelImpl.Request.PurchaseRequestNewCard(
                    bucketId = bucketId, paymentMethod = selectedPayment,
                    email = currentEmail, fcmToken = token, emailSave = productScreenHasSaveNewEmail
                )
            } else {
                DraneVanScreenModelImpl.Request.PurchaseRequest(
                    bucketId = bucketId, paymentMethod = selectedPayment,
                    email = currentEmail,
                    fcmToken = token,
                    emailSave = productScreenHasSaveNewEmail
                )
            }

            (presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(request)
        }
        return null
    }
}
