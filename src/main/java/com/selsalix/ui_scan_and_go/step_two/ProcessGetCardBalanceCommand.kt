/*
 * Requests the balance of the friend card within the current bucket from the controller model,
 * which must be a ManzanaControllerModelImpl or the cast throws.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState

// Processes getting card balance.
class ProcessGetCardBalanceCommand(
	val getCardBalance: GetCardBalance,
	val presenter: SecondStepDraneVanPresenter,
	val viewState: ViewState
) : () -> Action? {

	override fun invoke(): Action? {
		val cardNumber = getCardBalance.friendCardNumber
		// A null bucket id ends the command before any request; otherwise the id goes as its
		// decimal string, so 42L becomes "42".
		val bucketId = viewState.bucketId?.toString() ?: return null
		(presenter.manzanaControllerModel as ManzanaControllerModelImpl).requestCardBalance(cardNumber, bucketId)
		return null
	}

}
