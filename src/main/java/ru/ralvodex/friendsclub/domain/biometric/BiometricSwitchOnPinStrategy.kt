/*
 * Sets a new PIN before biometrics are switched on by asking for it twice. The first full entry is
 * stored in On data, and the second is compared with it. A match gives Ok, and a mismatch resets
 * the flow to the first step.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class BiometricSwitchOnPinStrategy(
    val screens: Screens
): BiometricCheckStrategy {
    override fun getInitialCommand(): BiometricScreenCommand =
        BiometricScreenCommand.BiometricScreenState(
            screens.dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_TITLE),
            Message.Normal(screens.dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_DESCRIPTION))
        )

    override fun checkPin(previousData: BiometricStrategyData, pin: String): Pair<BiometricStrategyData, List<BiometricScreenCommand>> {
        // Any input that is not exactly four characters returns Pass and leaves the data as it is,
        // so the flow moves on only on full entries.
        return if (pin.length != 4) {
            previousData to listOf(
                BiometricScreenCommand.Pass
           )
        } else {
            // The cast throws if the data is not On. The flow is expected to start with On(null).
            val onData = (previousData as BiometricStrategyData.On)
            val firstPin = onData.firstPin
            when {
                // First entry: keep it, clear the input and ask for a repeat. For example, "1234"
                // becomes On("1234").
                firstPin == null -> {
                    BiometricStrategyData.On(firstPin = pin) to listOf(
                        BiometricScreenCommand.ClearPin,
                        BiometricScreenCommand.BiometricScreenState(
                            screens.dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_REPEAT),
                            Message.NoMessage
                        )
                    )
                }
                // The repeat matches, for example "1234" twice, so the PIN is confirmed and
                // returned through Ok.
                pin == firstPin -> {
                    previousData to listOf(BiometricScreenCommand.Ok(pin))
                }
                else -> {
                    // On a mismatch, for example "1234" and then "5678", firstPin is cleared so
                    // the next entry starts a new pair.
                    BiometricStrategyData.On(firstPin = null) to listOf(
                        BiometricScreenCommand.Error,
                        screens.createErrorState(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_NOT_MATCH)
                    )
                }
            }
        }
    }
}
