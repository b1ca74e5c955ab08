/*
 * Schedules a sold-price request from the bucket, card number, price and coupons given at
 * construction, and returns no action.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl
import com.selsalix.domain_scan_and_go.manzana_controller.ManzanaControllerModelImpl.Request

// Processes patch request to Manzana.
class ProcessPatchToManzanaCommand(
	val presenter: SecondStepDraneVanPresenter,
	val bucketId: Long?,
	val cardNumber: String,
	val price: Double,
	val coupons: List<String>?
) : () -> Action? {

	/**
	 * bucketId is nullable when built but asserted here, so a null throws NullPointerException
	 * only on invoke; coupons may stay null.
	 */
	override fun invoke(): Action? {
		(presenter.manzanaControllerModel as ManzanaControllerModelImpl).scheduleRequest(Request.SetSoldPriceForBucket(
			bucketId!!,
			cardNumber,
			price,
			coupons
		)
		)
		return null
	}

}
