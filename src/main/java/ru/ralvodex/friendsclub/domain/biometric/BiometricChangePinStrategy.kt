/*
 * Drives a three-stage PIN change: the user confirms the current PIN, enters a new one, then
 * repeats it. Progress through the stages lives only in the BiometricStrategyData.Change value
 * that is passed in and returned, so the caller must feed each returned value into the next
 * checkPin call. The command list tells the screen what to show.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.BiometricScreenState
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.ClearPin
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Error
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Ok
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Pass
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.RepeatError
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class BiometricChangePinStrategy (private val screens: Screens) : BiometricCheckStrategy {
  override fun checkPin(
    previousData: BiometricStrategyData,
    pin: String
  ): Pair<BiometricStrategyData, List<BiometricScreenCommand>> {
    val dynamicResourceReader = screens.dynamicResourceReader
    // Any data other than Change throws ClassCastException here, so this strategy must only be
    // paired with Change data.
    previousData as BiometricStrategyData.Change
    // Input that is not exactly four characters returns Pass with the data unchanged, for example
    // "123" while the user is still typing.
    if (pin.length != 4) {
      return previousData to listOf(Pass)
    }
    if (!previousData.actualPinChecked) {
      return if (pin == previousData.actualPin) {
        (previousData.copy(actualPinChecked = true)) to listOf(
            BiometricScreenState(
                title = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_TITLE),
                message = Message.Normal(dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_DESCRIPTION))
            ),
            ClearPin
        )
      } else {
        previousData to listOf(
            screens.createErrorState(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_BAD_CODE),
            Error
        )
      }
    }
    // Trace with new PIN "5678": the first entry stores firstPin and asks for a repeat. Entering
    // "5679" resets firstPin to null with RepeatError, so the new PIN starts over. Entering "5678"
    // again yields Ok("5678").
    previousData.firstPin.let { firstPin ->
      if (firstPin == null) {
        return ((previousData.copy(firstPin = pin)) to listOf(
            BiometricScreenState(
                title = dynamicResourceReader.getDynamicText(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_REPEAT),
                message = Message.NoMessage
            ),
            ClearPin
        ))
      } else if (firstPin == pin) {
        return previousData to listOf(Ok(pin))
      } else {
        return (previousData.copy(firstPin = null)) to listOf(
            screens.createErrorState(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_NOT_MATCH),
            RepeatError
        )
      }
    }
  }

  override fun getInitialCommand(): BiometricScreenCommand =
      BiometricScreenState(
          title = screens.dynamicResourceReader.getDynamicText(DynamicTextIds.PASSWORD_BASE_GET),
          message = Message.NoMessage
      )
}
