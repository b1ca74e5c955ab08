/*
 * Describes the view property onPaymentMethodSelected as a Kotlin property reference whose getter
 * returns an io.reactivex Observable; get reads it from a controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents26 : PropertyReference1Impl(View::class.java, "onPaymentMethodSelected", "getOnPaymentMethodSelected()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController, otherwise ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onPaymentMethodSelected
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read of this field.
		 */
		val onPaymentMethodSelectedProperty = CreateIntents26()
	}
}
