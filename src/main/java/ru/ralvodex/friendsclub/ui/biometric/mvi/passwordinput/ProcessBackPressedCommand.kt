/*
 * Runs the navigation command built by the router and yields no further action.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessBackPressedCommand(
    private val command: () -> Unit
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        command()
        return null
    }
}
