/*
 * Produces a barcode bitmap as a Callable, reusing a PNG cached in the app cache directory when
 * one exists. On a miss, ZXing encodes the content with no margin. The image is then trimmed to
 * its black pixels, written to the cache as PNG and returned.
 */
package app.ui.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Callable

import ru.ralvodex.friendsclub.ui.core.tickets.toBitmap
import ru.ralvodex.friendsclub.ui.core.utils.BarcodeRendererImpl

import timber.log.Timber

class BarcodeBitmapTask(
    val renderer: BarcodeRendererImpl,
    val content: String,
    val format: BarcodeFormat,
    val width: Int,
    val height: Int
): Callable<Bitmap?> {
    @Throws(WriterException::class)
    override fun call(): Bitmap? {
        // The cache file is keyed by content, format and requested size, so a later call reuses
        // the stored image only when all of them match.
        val cacheBarcodeFile = File("${renderer.context.cacheDir}/${content}_${format}_${width}x${height}.png")
        return if (cacheBarcodeFile.exists()) {
            BitmapFactory.decodeFile(cacheBarcodeFile.path)
        } else {
            val multiFormatWriter = MultiFormatWriter()
            // encode throws WriterException for content the format cannot hold, and call lets it
            // propagate.
            val matrix = multiFormatWriter.encode(content, format, width, height, mapOf(EncodeHintType.MARGIN to 0))
            val bitmap = matrix .toBitmap()
            val w = bitmap.width
            val h = bitmap.height
            // Crop the bitmap to the bounding box of its black pixels
            var xMin = w
            var yMin = h
            var xMax = 0
            var yMax = 0
            for (x in 0 until w) {
                for (y in 0 until h) {
                    if (bitmap.getPixel(x, y) == Color.BLACK) {
                        if (x < xMin) {
                            xMin = x
                        }
                        if (y < yMin) {
                            yMin = y
                        }
                        if (x > xMax) {
                            xMax = x
                        }
                        if (y > yMax) {
                            yMax = y
                        }
                    }
                }
            }
            // The +1 makes the bounds inclusive. With no black pixel the size is not positive, and
            // createBitmap throws IllegalArgumentException.
            val trimBitmap = Bitmap.createBitmap(bitmap, xMin, yMin, xMax - xMin + 1, yMax - yMin + 1)
            try {
                FileOutputStream(cacheBarcodeFile).use {
                    trimBitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (ex: IOException) {
                Timber.e(ex)
            }
            trimBitmap
        }
    }
}
