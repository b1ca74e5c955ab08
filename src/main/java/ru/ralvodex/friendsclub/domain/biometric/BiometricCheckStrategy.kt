/*
 * checkPin returns updated strategy data plus screen commands for one entered PIN;
 * getInitialCommand gives the screen's first command.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand

interface BiometricCheckStrategy {
  fun checkPin(
    previousData: BiometricStrategyData,
    pin: String
  ): Pair<BiometricStrategyData, List<BiometricScreenCommand>>

  fun getInitialCommand(): BiometricScreenCommand
}
