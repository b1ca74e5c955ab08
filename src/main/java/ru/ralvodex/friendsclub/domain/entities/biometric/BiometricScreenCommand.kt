/*
 * Sealed set of commands for a biometric screen, so a when over them can cover every variant with
 * no else branch.
 */
package ru.ralvodex.friendsclub.domain.entities.biometric

sealed class BiometricScreenCommand {
    /**
     * Only Ok carries a pin, as a String.
     */
    data class Ok(val pin: String) : BiometricScreenCommand()
    object Pass : BiometricScreenCommand()
    object Loading : BiometricScreenCommand()
    object Error : BiometricScreenCommand()
    /**
     * The only variant carrying display data: a title and a Message.
     */
    data class BiometricScreenState(
        val title: CharSequence,
        val message: Message
    ) : BiometricScreenCommand()

    object RepeatError : BiometricScreenCommand()
    object ClearPin : BiometricScreenCommand()
    object Exit : BiometricScreenCommand()
    object ShowBiometryDialog : BiometricScreenCommand()
}
