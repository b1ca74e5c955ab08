/*
 * Action pairing the total as a BigDecimal with a BiometricResult.Ok that may be null when no
 * biometric result is attached.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail

import java.math.BigDecimal

import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricResult

data class PayClicked(
    val biometricOk: BiometricResult.Ok?,
    val total: BigDecimal
) : Action()
