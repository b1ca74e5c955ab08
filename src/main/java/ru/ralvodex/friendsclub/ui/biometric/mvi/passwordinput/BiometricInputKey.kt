/*
 * Identifies the biometric input screen by its BiometricCase, which the controller passes on as
 * Params, and creates that controller.
 */
package ru.ralvodex.friendsclub.ui.biometric.mvi.passwordinput

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.biometric.BiometricCase

@Parcelize
class BiometricInputKey(
  val case: BiometricCase
) : ScreenKey(), Parcelable {
  override fun createController(): Controller = BiometricInputController()
}
