/*
 * Parcelable screen key; each createController call returns a new SaleGalleryController.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SaleGalleryKey : ScreenKey() {
    override fun createController(): Controller {
        return SaleGalleryController()
    }
}
