/*
 * Property reference for onShowInfoDialog whose getter returns an Observable: get reads the
 * property from an OrderCreationController receiver, and INSTANCE is the shared object.
 */
package go.ordering

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to OrderCreationScreen.View.onShowInfoDialog
internal class CreateIntentsLambda98(
	declaringClass: Class<*>,
	name: String,
	signature: String,
	flags: Int
): PropertyReference1Impl(declaringClass, name, signature, flags) {
	override public fun get(receiver: Any?): Any? {
		return (receiver as OrderCreationController).onShowInfoDialog
	}

	public companion object Public {
		@JvmField
		public val INSTANCE: CreateIntentsLambda98 = CreateIntentsLambda98(
			OrderCreationScreen.View::class.java, "onShowInfoDialog", "getOnShowInfoDialog()Lio/reactivex/Observable;", 0
		)

	}
}
