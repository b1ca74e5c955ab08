/*
 * Converts a ZXing bit matrix into an ARGB bitmap of the same size, painting set bits black and
 * clear bits white.
 */
package ru.ralvodex.friendsclub.ui.core.tickets

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix

fun BitMatrix.toBitmap(): Bitmap {
    val width = this.width
    val height = this.height
    val pixels = IntArray(width * height)

    for (y in 0 until height) {
        // Pixels are stored row by row: in a matrix 3 wide, cell x=1, y=1 lands at index 1*3+1 =
        // 4.
        val offset = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (this[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
    return bitmap
}
