package ru.ralvodex.friendsclub.domain.biometric

import io.reactivex.Observable

/**
 * PIN and biometric login settings of the wallet.
 */
interface BiometricModel {
    fun checkPinExist()
    fun pinExistsState(): Observable<Int>
    fun isAutoLoginEnabled(): Observable<Boolean>
    fun lastBiometricLoginTime(): Observable<String>
    fun setBiometryAllowed(value: Boolean)
    fun scheduleRequest(request: BiometricModelImpl.Request)
}
