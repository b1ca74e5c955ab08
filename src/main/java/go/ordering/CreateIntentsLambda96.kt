/*
 * Property reference for onMinimalPackageSwitchClicked, declared on OrderCreationScreen.View with
 * a getter returning an Observable; the shared INSTANCE is the one object callers use.
 */
package go.ordering

import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to OrderCreationScreen.View.onMinimalPackageSwitchClicked
internal class CreateIntentsLambda96(
	declaringClass: Class<*>,
	name: String,
	signature: String,
	flags: Int
): PropertyReference1Impl(declaringClass, name, signature, flags) {
	override public fun get(receiver: Any?): Any? {
		// The receiver must be an OrderCreationController; any other type throws
		// ClassCastException.
		return (receiver as OrderCreationController).onMinimalPackageSwitchClicked
	}

	public companion object Public {
		@JvmField
		public val INSTANCE: CreateIntentsLambda96 = CreateIntentsLambda96(
			OrderCreationScreen.View::class.java, "onMinimalPackageSwitchClicked", "getOnMinimalPackageSwitchClicked()Lio/reactivex/Observable;", 0
		)

	}
}
