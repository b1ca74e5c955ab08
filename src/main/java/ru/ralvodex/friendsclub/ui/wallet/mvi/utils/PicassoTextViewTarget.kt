/*
 * Shows a Picasso image as the start (left) compound drawable of a MaterialTextView. Each load
 * stage replaces that slot: the placeholder first, then either the loaded bitmap or the error
 * drawable. The top, end and bottom slots are always cleared.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class PicassoTextViewTarget(val textView: MaterialTextView) : Target {
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
        textView.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        textView.setCompoundDrawablesWithIntrinsicBounds(placeHolderDrawable, null, null, null)
    }

    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
        // The bitmap is wrapped with the view's resources, so it is scaled for the screen density.
        // With intrinsic bounds, the drawable is laid out at that scaled size.
        textView.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(textView.context.resources, bitmap), null, null, null)
    }
}
