/*
 * Checks a single entered PIN against the one stored in BiometricStrategyData.Input and never
 * changes the data. A mismatch shows the bad-code error text from the PIN change flow.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.BiometricScreenState
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Error
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Ok
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Pass
import ru.ralvodex.friendsclub.domain.entities.biometric.Message
import ru.ralvodex.friendsclub.domain.entities.kdpay.DynamicTextIds

class BiometricInputPinStrategy (private val screens: Screens) : BiometricCheckStrategy {
  override fun checkPin(
    previousData: BiometricStrategyData,
    pin: String
  ): Pair<BiometricStrategyData, List<BiometricScreenCommand>> {
    // Input that is not exactly four characters returns Pass before the cast below runs, so
    // partial input works with any data type.
    if (pin.length != 4) {
      return previousData to listOf(Pass)
    }
    // With actualPin "1234", entering "1234" gives Ok("1234") and "1235" gives the error state
    // plus Error. Data that is not Input throws ClassCastException.
    return if (pin == (previousData as BiometricStrategyData.Input).actualPin) {
      previousData to listOf(Ok(pin))
    } else {
      previousData to listOf(
          screens.createErrorState(DynamicTextIds.SETTINGS_PASSWORD_CHANGE_BAD_CODE),
          Error
      )
    }
  }

  override fun getInitialCommand(): BiometricScreenCommand =
      BiometricScreenState(
          title = screens.dynamicResourceReader.getDynamicText(DynamicTextIds.PASSWORD_BASE_GET),
          message = Message.NoMessage
      )

}
