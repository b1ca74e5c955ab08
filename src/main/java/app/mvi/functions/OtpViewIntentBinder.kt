/*
 * Chooses, by the fixed index, one of the presenter delegate's observable streams and exposes it
 * as Observable<Any> for the OTP screen.
 */
package app.mvi.functions

import io.reactivex.Observable
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpConfirmationPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.otp.OtpScreen

class OtpViewIntentBinder(
    val presenter: OtpConfirmationPresenter,
    val index: Int
) : (OtpScreen.View) -> Observable<Any> {
    // The intent streams come from the presenter, not from the bound view.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: OtpScreen.View): Observable<Any> {
        // Index 3, or any value outside 0..2, gives the code-sent events stream.
        return when (index) {
            0 -> presenter.delegate.observeConfirmPhoneLoginBySmsState()
            1 -> presenter.delegate.observeConfirmationTempPasswordBySmsState()
            2 -> presenter.delegate.observePasswordRecoverySmsState()
            else -> presenter.delegate.observeCodeSentEvents()
        } as Observable<Any>
    }
}
