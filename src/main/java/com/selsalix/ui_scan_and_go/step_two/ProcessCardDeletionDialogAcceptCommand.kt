/*
 * Turns an accepted card deletion into model requests: first remove the card from the bucket's
 * payment methods, then fetch the payment methods again.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState
import com.selsalix.ui_scan_and_go.step_two.models.toPaymentMethod

// Processes the user's acceptance of the deletion of card on its card deletion dialog.
class ProcessCardDeletionDialogAcceptCommand(
	val cardDeletionDialogAccept: CardDeletionDialogAccept,
	val viewState: ViewState,
	val presenter: SecondStepDraneVanPresenter
) : () -> Action? {

	/**
	 * Both requests need the model to be a DraneVanScreenModelImpl, or the cast throws
	 * ClassCastException.
	 */
	override fun invoke(): Action? {
		// If the converted payment method has no card, removal is skipped but the refetch still
		// runs.
		val card = cardDeletionDialogAccept.cardForDeletion.toPaymentMethod().card
		val bucketId = viewState.bucketId
		if (card != null) {
			bucketId?.let {
				(presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(Request.RemovePaymentMethod(it, card))
			}
		}
		// Runs whether or not a removal was queued; with a null bucket id, neither request is
		// scheduled.
		bucketId?.let {
			(presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(Request.FetchPaymentMethods(it))
		}
		// Always null: the command's only effect is the scheduled requests.
		return null
	}

}
