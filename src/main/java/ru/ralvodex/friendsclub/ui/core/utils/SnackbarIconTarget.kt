package ru.ralvodex.friendsclub.ui.core.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.ralvodex.friendsclub.ui.core.R
import timber.log.Timber

/**
 * [Target] implementation, that sets the loaded bitmap as a compound drawable of the snackbar text
 *
 * @param snackbar snackbar to get resources from
 * @param iconOnEnd if true - icon appears at end of the text. Otherwise icon appears at the start of the text
 * @param textView text view that shows the drawable
 */
class SnackbarIconTarget(
    private val snackbar: Snackbar,
    private val iconOnEnd: Boolean,
    private val textView: TextView,
) : Target {
    /**
     * Picasso holds targets weakly, so the caller must keep this instance referenced until loading
     * ends. No placeholder is set, and the text stays iconless until the bitmap arrives.
     */
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

    /**
     * Failure is only logged, and the text keeps no icon.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        Timber.e(e)
    }

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        bitmap ?: return
        // Using the view's resources gives the drawable the display density, so its intrinsic
        // bounds scale correctly.
        val drawable = BitmapDrawable(snackbar.view.resources, bitmap)
        if (iconOnEnd) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
        textView.setGravity(Gravity.CENTER_VERTICAL or Gravity.START)
        textView.compoundDrawablePadding =
            snackbar.context.resources.getDimensionPixelSize(R.dimen.snackbar_icon_text_margin)
    }
}
