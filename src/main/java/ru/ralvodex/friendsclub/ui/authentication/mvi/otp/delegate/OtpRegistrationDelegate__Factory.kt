/*
 * Builds OtpRegistrationDelegate for the Toothpick injector. No scope, singleton or releasable
 * annotation is reported, so the delegate is unscoped. createInstance asks the given scope for a
 * RegistrationModel and passes it to a new delegate.
 */
package ru.ralvodex.friendsclub.ui.authentication.mvi.otp.delegate

import ru.ralvodex.friendsclub.domain.authentication.registration.RegistrationModel
import toothpick.Factory
import toothpick.Scope

class OtpRegistrationDelegate__Factory : Factory<OtpRegistrationDelegate> {
  override fun hasReleasableAnnotation(): Boolean = false

  override fun hasScopeAnnotation(): Boolean = false

  override fun hasProvidesSingletonAnnotation(): Boolean = false

  override fun hasProvidesReleasableAnnotation(): Boolean = false

  override fun hasSingletonAnnotation(): Boolean = false

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun createInstance(scope: Scope): OtpRegistrationDelegate {
    val targetScope = getTargetScope(scope)
    // The model is looked up in the caller's own scope, since getTargetScope returns it unchanged.
    val model = targetScope.getInstance(RegistrationModel::class.java) as RegistrationModel
    val otpRegistrationDelegate = OtpRegistrationDelegate(model)
    return otpRegistrationDelegate
  }
}
