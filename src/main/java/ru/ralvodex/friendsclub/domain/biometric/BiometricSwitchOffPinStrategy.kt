/*
 * Checks a typed PIN before biometrics are switched off. The screen starts with a password prompt,
 * and each checkPin call compares the input with the PIN stored in the Off data and returns that
 * data unchanged, along with the screen commands to run.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class BiometricSwitchOffPinStrategy(
    val screens: Screens
): BiometricCheckStrategy {
    override fun getInitialCommand(): BiometricScreenCommand =
        BiometricScreenCommand.BiometricScreenState(
            screens.dynamicResourceReader.getDynamicText(DynamicTextIds.PASSWORD_BASE_GET),
            Message.NoMessage
        )

    override fun checkPin(previousData: BiometricStrategyData, pin: String): Pair<BiometricStrategyData, List<BiometricScreenCommand>> {
        // The cast throws if the caller passes anything other than Off data.
        val sensePin = previousData as BiometricStrategyData.Off
        return if (pin == sensePin.actualPin) {
            previousData to listOf(BiometricScreenCommand.Ok(pin))
        } else {
            // A full four-digit mismatch shows an error, while a shorter input returns Pass and
            // waits for more digits. For example, with stored "1234", "12" gives Pass and "1299"
            // gives an error.
            if (pin.length == 4) {
                previousData to listOf(
                    screens.createErrorState(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_BAD_CODE),
                    BiometricScreenCommand.Error
                )
            } else {
                previousData to listOf(BiometricScreenCommand.Pass)
            }
        }
    }
}
