/*
 * Page for one gallery image: it reads the link from its args bundle under EXTRA_IMAGE_LINK and
 * loads it with Picasso into ivPagePreview through ResizeTransformation.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.gallery

import android.os.Bundle
import android.widget.ImageView

import com.squareup.picasso.Picasso

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.sale.mvi.R

class SaleGalleryItemController(args: Bundle) : BaseController(args) {

    companion object {
        const val EXTRA_IMAGE_LINK = "EXTRA_IMAGE_LINK"
    }
    
    override val layoutId: Int = R.layout.item_page_controller

    override fun onViewInflated(rootView: android.view.View) {
        val imageLink = args.getString(EXTRA_IMAGE_LINK)
        val image = rootView.findViewById<ImageView>(R.id.ivPagePreview)
        val imageTransformation = ResizeTransformation()
        // The same mock background is shown while loading and when loading fails; into is given no
        // callback.
        with(Picasso.get().load(imageLink)) {
            transform(imageTransformation)
            placeholder(R.drawable.mock_background)
            error(R.drawable.mock_background)
            into(image, null)
        }
    }

    
}
