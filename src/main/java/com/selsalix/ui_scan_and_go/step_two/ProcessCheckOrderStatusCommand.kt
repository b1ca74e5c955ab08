package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState

// Processes the order status check by requesting the current order status.
class ProcessCheckOrderStatusCommand(
	val presenter: SecondStepDraneVanPresenter,
	val viewState: ViewState
) : () -> Action? {

	/**
	 * Without a bucket id no request is scheduled; the model must be DraneVanScreenModelImpl
	 * or the cast throws.
	 */
	override fun invoke(): Action? {
		viewState.bucketId?.let {
			(presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(Request.FetchOrderStatus(it))
		}
		return null
	}

}
