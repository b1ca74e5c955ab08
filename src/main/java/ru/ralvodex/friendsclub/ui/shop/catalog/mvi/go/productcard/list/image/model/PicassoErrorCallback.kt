/*
 * A Picasso load callback that ignores success and logs any load error through Timber.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model

import com.squareup.picasso.Callback
import timber.log.Timber

class PicassoErrorCallback : Callback {
    override fun onSuccess() {
        // no-op
    }

    override fun onError(e: Exception) {
        Timber.e(e)
    }
}
