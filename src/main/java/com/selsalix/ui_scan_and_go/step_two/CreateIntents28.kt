/*
 * Describes the view property onPaymentMethodApproved as a Kotlin property reference whose getter
 * returns an io.reactivex Observable; get reads it from a controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents28 : PropertyReference1Impl(View::class.java, "onPaymentMethodApproved", "getOnPaymentMethodApproved()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController, otherwise ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onPaymentMethodApproved
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read of this field.
		 */
		val onPaymentMethodApprovedProperty = CreateIntents28()
	}
}
