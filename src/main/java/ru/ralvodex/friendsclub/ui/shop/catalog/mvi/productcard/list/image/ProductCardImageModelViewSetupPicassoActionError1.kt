/*
 * Picasso load callback that ignores success and logs any load error through Timber.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image

import com.squareup.picasso.Callback
import timber.log.Timber

class ProductCardImageModelViewSetupPicassoActionError1 : Callback {
    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        Timber.e(e)
    }
}
