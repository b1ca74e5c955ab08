/*
 * Parcelable message shown in BiometricScreenState: Error takes a String, Normal any CharSequence,
 * and NoMessage holds no text.
 */
package ru.ralvodex.friendsclub.domain.entities.biometric

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

sealed class Message : Parcelable {
    @Parcelize
    data class Error(val text: String) : Message()

    @Parcelize
    data class Normal(val text: CharSequence) : Message()

    @Parcelize
    object NoMessage : Message()
}
