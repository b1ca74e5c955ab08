/*
 * Wraps a generated code bitmap that card views display through the shared bitmap property.
 */
package ru.ralvodex.friendsclub.ui.core.qrcode.entities

import android.graphics.Bitmap

sealed class CodeType(open val bitmap: Bitmap?) {
  data class QrCode(val qrCode: Bitmap) : CodeType(qrCode)
}
