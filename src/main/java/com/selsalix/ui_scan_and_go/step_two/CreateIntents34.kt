/*
 * Describes the view property onCardDeletionDialogAccepted as a Kotlin property reference whose
 * getter returns an io.reactivex Observable; get reads it from a controller.
 */
package com.selsalix.ui_scan_and_go.step_two

import com.selsalix.ui_scan_and_go.step_two.SecondStepDraneVanScreen.View
import kotlin.jvm.internal.PropertyReference1Impl

internal class CreateIntents34 : PropertyReference1Impl(View::class.java, "onCardDeletionDialogAccepted", "getOnCardDeletionDialogAccepted()Lio/reactivex/Observable;", 0) {

	/**
	 * Receiver must be a SecondStepDraneVanController, otherwise ClassCastException.
	 */
	override fun get(receiver: Any?): Any? {
		return (receiver as SecondStepDraneVanController).onCardDeletionDialogAccepted
	}

	companion object {

		/**
		 * Created once with the companion and shared by every read.
		 */
		val onCardDeletionDialogAcceptedProperty = CreateIntents34()
	}
}
