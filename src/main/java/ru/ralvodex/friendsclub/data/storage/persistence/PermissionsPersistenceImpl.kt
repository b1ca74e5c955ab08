/*
 * Tracks whether the camera permission has been asked. The in-memory relay is seeded from the
 * stored flag, and markCameraPermissionAsked updates both the relay and the stored flag. The
 * injected preferences must be an AndroidAppPreferencesImpl, or the casts throw
 * ClassCastException.
 */
package ru.ralvodex.friendsclub.data.storage.persistence

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.friendsclub.data.storage.preferences.AndroidAppPreferencesImpl
import ru.ralvodex.friendsclub.data.storage.preferences.AppPreferences

class PermissionsPersistenceImpl @Inject constructor(
  private val appPreferences: AppPreferences) : PermissionsPersistence {
  /**
   * A missing preference entry counts as not yet asked (false).
   */
  private val permissionRelay: BehaviorRelay<Boolean> =  BehaviorRelay.createDefault(
      (appPreferences as AndroidAppPreferencesImpl).getBooleanOrNull("is_camera_permission_asked") ?: false)
  /**
   * hide() stops subscribers from casting back and pushing values into the relay.
   */
  val permissionStream: Observable<Boolean> = permissionRelay.hide()

  fun markCameraPermissionAsked() {
    permissionRelay.accept(true)
    (appPreferences as AndroidAppPreferencesImpl).putBoolean("is_camera_permission_asked", true)
  }
}
