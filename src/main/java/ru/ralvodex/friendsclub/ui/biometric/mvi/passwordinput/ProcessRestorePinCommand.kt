/*
 * Executes the router's replace command toward the RESTORE biometry route and returns no action.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

class ProcessRestorePinCommand(
    private val command: () -> Unit
) : () -> ScreenAction? {
    override fun invoke(): ScreenAction? {
        command()
        return null
    }
}
