/*
 * Describes the view property onPaymentMethodRemoved as a Kotlin property reference whose getter
 * returns an io.reactivex Observable; get reads it from a controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents30 : PropertyReference1Impl(View::class.java, "onPaymentMethodRemoved", "getOnPaymentMethodRemoved()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController, otherwise ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onPaymentMethodRemoved
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read.
		 */
		val onPaymentMethodRemovedProperty = CreateIntents30()
	}
}
