/*
 * Describes the view property onBonusesEntered as a Kotlin property reference whose getter returns
 * an io.reactivex Observable; get reads it from a controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents49 : PropertyReference1Impl(View::class.java, "onBonusesEntered", "getOnBonusesEntered()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController, otherwise ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onBonusesEntered
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read.
		 */
		val onBonusesEnteredProperty = CreateIntents49()
	}
}
