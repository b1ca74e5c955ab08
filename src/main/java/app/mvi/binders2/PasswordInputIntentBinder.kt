/*
 * Binds one of two presenter intent streams to a view. invoke casts the MvpView to
 * PasswordInputScreen.View, which throws for any other view, and returns the authentication-state
 * stream when kind is 0 or the extra-events stream for every other kind, widened to
 * Observable<Any>.
 */
package app.mvi.binders2

import com.hannesdorfmann.mosby3.mvp.MvpView

import io.reactivex.Observable

import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputPresenter
import ru.ralvodex.friendsclub.ui.authentication.mvi.passwordinput.PasswordInputScreen

class PasswordInputIntentBinder(
  val presenter: PasswordInputPresenter,
  // Selects which of the presenter's intent streams is bound
  val kind: Int
) : (MvpView) -> Observable<Any> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: MvpView): Observable<Any> {
    (view as PasswordInputScreen.View)
    return when (kind) {
      0 -> presenter.delegate.observeAuthenticationState()
      else -> presenter.delegate.observeExtraEvents()
    } as Observable<Any>
  }
}
