/*
 * Screen action pairing a successful biometric result with the route to open next, compared by
 * both values.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult
import ru.ralvodex.friendsclub.ui.routing.SparRoute

data class BiometricOk(val biometricOk: BiometricResult.Ok, val nextRoute: SparRoute) : ScreenAction()
