/*
 * Renders a barcode for a code string, taking width and height as dimension resource ids that are
 * resolved to pixels. An empty code gives a blank bitmap of that size at once. Otherwise
 * BarcodeBitmapTask runs on the computation scheduler and the bitmap arrives on the main-thread
 * scheduler.
 */
package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Context
import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import app.ui.widgets.BarcodeBitmapTask

class BarcodeRendererImpl @Inject constructor(
    @ApplicationContext val context: Context,
    val appSchedulers: AppSchedulers
) : BarcodeRenderer {

    fun render(format: BarcodeFormat, width: Int, height: Int, code: String): Single<Bitmap> {
        if (code.isEmpty()) {
           // Single.just skips both schedulers, so this blank bitmap reaches the subscriber on the
           // subscribing thread.
           return Single.just(Bitmap.createBitmap(
                context.resources.getDimensionPixelSize(width),
                context.resources.getDimensionPixelSize(height),
                Bitmap.Config.ARGB_8888)
            )
        }
        val heightPixels = context.resources.getDimensionPixelSize(height)
        val widthPixels = context.resources.getDimensionPixelSize(width)
        return Single.fromCallable<Bitmap>(BarcodeBitmapTask(this, code, format, widthPixels, heightPixels))
            .subscribeOn(appSchedulers.computationScheduler)
            .observeOn(appSchedulers.mainThreadScheduler)
    }

}
