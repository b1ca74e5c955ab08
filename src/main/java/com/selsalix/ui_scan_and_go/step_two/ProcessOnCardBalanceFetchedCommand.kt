/*
 * Once a card balance arrives, schedules a sold-price request for the bucket, built from the view
 * state's card, coupons and the bonuses to apply.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl.Request
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState

// Processes fetched card balance.
class ProcessOnCardBalanceFetchedCommand(
	val presenter: SecondStepDraneVanPresenter,
	val viewState: ViewState
) : () -> Action? {

	/**
	 * Missing values are defaulted rather than skipping the request: a null bucket id is sent as
	 * 0L and a null friend card as "".
	 */
	override fun invoke(): Action? {
		(presenter.manzanaControllerModel as ManzanaControllerModelImpl).scheduleRequest(Request.SetSoldPriceForBucket(
			viewState.bucketId ?: 0L,
			viewState.friendCard ?: "",
			SecondStepDraneVanPresenter.getBonusesToApply(viewState),
			viewState.coupons))
		return null
	}

}
