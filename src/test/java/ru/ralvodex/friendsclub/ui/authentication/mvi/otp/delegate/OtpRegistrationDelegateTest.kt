/*
 * Checks how OtpRegistrationDelegate forwards SMS-screen calls to a RegistrationModel. A
 * hand-written fake model records each call as a string, in order. The asserted list ties each
 * delegate member to exactly one model method, and the code-sent events are read back from the
 * fake's observePhone.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel

/**
 * During registration the SMS screen confirms and resends the phone code through the registration
 * model, under the delegate's recovery-named members.
 */
class OtpRegistrationDelegateTest {

    /**
     * Shared log the fake model appends to. Its order is the order in which the delegate calls the
     * model, and the assertion compares it exactly.
     */
    private val calls = mutableListOf<String>()

    private val model = object : RegistrationModel {
        override fun confirmPhoneBySms(code: String) { calls += "confirmPhone $code" }
        override fun confirmPhoneLoginBySms(code: String) { calls += "confirmLogin $code" }
        override fun resendPhoneConfirmSms() { calls += "resend" }
        override fun setPassword(password: String) { calls += "password" }
        // This is the only observable that emits; the state observables never emit, so a
        // blockingFirst on any of them would block forever.
        override fun observePhone(): Observable<String> = Observable.just("79161234567")
        override fun observeConfirmPhoneBySmsState(): Observable<LceStateGeneric<*, *>> = Observable.never()
        override fun observeConfirmPhoneLoginBySmsState(): Observable<LceStateGeneric<*, *>> = Observable.never()
        override fun observeSetPasswordState(): Observable<LceStateGeneric<*, *>> = Observable.never()
        override fun observeResendPhoneConfirmSmsState(): Observable<LceStateGeneric<*, *>> = Observable.never()
    }

    @Test
    fun codeAndResendGoToThePhoneConfirmation() {
        val delegate = OtpRegistrationDelegate(model)

        // Despite their names, confirmTempPasswordBySms and resendPasswordRecoverySms must reach
        // the phone-confirmation methods, and confirmPhoneLoginBySms the login one.
        delegate.confirmTempPasswordBySms("1234")
        delegate.resendPasswordRecoverySms()
        delegate.confirmPhoneLoginBySms("5678")

        assertEquals(listOf("confirmPhone 1234", "resend", "confirmLogin 5678"), calls)
        // observeCodeSentEvents must surface the phone from observePhone, so its first item is the
        // fake's number.
        assertEquals("79161234567", delegate.observeCodeSentEvents().blockingFirst())
    }
}
