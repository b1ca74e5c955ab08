/*
 * Builds OtpPasswordRecoveryDelegate for the Toothpick injector. The factory reports no scope,
 * singleton or releasable annotation, so the injector treats the delegate as unscoped.
 * createInstance asks the given scope for a PasswordRecoveryModel and wraps it in a new delegate.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import ru.ralvodex.friendsclub.domain.authentication.passwordrecovery.PasswordRecoveryModel
import toothpick.Factory
import toothpick.Scope

class OtpPasswordRecoveryDelegate__Factory : Factory<OtpPasswordRecoveryDelegate> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  /**
   * The caller's scope is returned unchanged, so the model comes from whichever scope requested
   * the delegate.
   */
  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): OtpPasswordRecoveryDelegate {
    val targetScope = getTargetScope(scope)
    val model = targetScope.getInstance(PasswordRecoveryModel::class.java) as PasswordRecoveryModel
    val otpPasswordRecoveryDelegate = OtpPasswordRecoveryDelegate(model)
    return otpPasswordRecoveryDelegate
  }
}
