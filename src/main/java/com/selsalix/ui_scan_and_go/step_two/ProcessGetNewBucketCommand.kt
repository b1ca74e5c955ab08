/*
 * Schedules a clone request that pairs the bucket id given at construction with the view state's
 * current bucket id.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl
import com.selsalix.domain_scan_and_go.product_bucket.DraneVanScreenModelImpl.Request
import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.ViewState

// Processes creation of new bucket.
class ProcessGetNewBucketCommand(
	val presenter: SecondStepDraneVanPresenter,
	val bucketId: Long,
	val viewState: ViewState
) : () -> Action? {

	/**
	 * The view state's bucket id must be non-null: a null throws NullPointerException before
	 * anything is scheduled, and the model must be DraneVanScreenModelImpl.
	 */
	override fun invoke(): Action? {
		(presenter.draneVanScreenModel as DraneVanScreenModelImpl).scheduleRequest(Request
				.CloneBucketRequest(bucketId, viewState.bucketId!!))
		return null
	}

}
