/*
 * Parcelable screen key that carries the phone and an optional verification id and opens a
 * ConfirmAuthController.
 */
package kd.confirm

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ConfirmAuthKey(
  val phone: String,
  val verificationId: String?
) : ScreenKey() {
  override fun createController(): Controller = ConfirmAuthController()
}
