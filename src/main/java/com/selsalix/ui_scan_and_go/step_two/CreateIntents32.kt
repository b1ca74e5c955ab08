/*
 * Describes the view property onPaymentMethodsDialogDismissed as a Kotlin property reference; the
 * JVM signature says its getter returns an io.reactivex Observable, and get reads it from a
 * controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents32 : PropertyReference1Impl(View::class.java, "onPaymentMethodsDialogDismissed", "getOnPaymentMethodsDialogDismissed()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController; anything else throws
	 * ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onPaymentMethodsDialogDismissed
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read of this field.
		 */
		val onPaymentMethodsDialogDismissedProperty = CreateIntents32()
	}
}
