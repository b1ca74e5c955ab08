/*
 * Strategy that checks nothing: a PIN of any length returns the data unchanged with Pass, and the
 * initial command is Pass as well.
 */
package ru.ralvodex.friendsclub.domain.biometric

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricScreenCommand.Pass

class BiometricEmptyStrategy : BiometricCheckStrategy {
  override fun checkPin(
    previousData: BiometricStrategyData,
    pin: String
  ): Pair<BiometricStrategyData, List<BiometricScreenCommand>> =
      previousData to listOf(Pass)

  override fun getInitialCommand(): BiometricScreenCommand =
      Pass
}
