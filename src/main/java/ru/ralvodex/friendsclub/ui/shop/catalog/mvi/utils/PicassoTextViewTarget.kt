/*
 * Lets Picasso load an image into a MaterialTextView as its first (left) compound drawable: the
 * placeholder while loading, the loaded bitmap on success, and the error drawable on failure. Each
 * callback clears the other three drawable slots.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.utils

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

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        // A null bitmap yields a null drawable, which removes the left drawable.
        val drawable = bitmap?.let { BitmapDrawable(textView.context.resources, it) }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        textView.setCompoundDrawablesWithIntrinsicBounds(placeHolderDrawable, null, null, null)
    }
}
