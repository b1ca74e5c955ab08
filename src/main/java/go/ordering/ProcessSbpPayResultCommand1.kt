/*
 * Runs the wrapped action on each invoke and returns no ScreenAction.
 */
package go.ordering


class ProcessSbpPayResultCommand1(
	public val action: () -> Unit
): Function0<ScreenAction?> {
	override public fun invoke(): ScreenAction? {
		action()
		return null
	}
}
