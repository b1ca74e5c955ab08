/*
 * An image view for one product image, given a fixed height read from resources and fitting the
 * picture inside it. Its single Epoxy prop, url, is stored in the url field by setUrl.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.image.model

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView
class GoProductCardImageModelView(context: Context
) : AppCompatImageView(context, null, 0) {
    @JvmField var url: String? = null
    val dimension: Int = resources.getDimensionPixelSize(2131165354)

    init {
        minimumHeight = resources.getDimension(2131166079).toInt()
        // Height matches the minimum height, so the view keeps a fixed height.
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimension(2131166079).toInt()
        )
        scaleType = ImageView.ScaleType.FIT_CENTER
    }

    @ModelProp
    fun setUrl(url: String?) {
        this.url = url
    }
}
