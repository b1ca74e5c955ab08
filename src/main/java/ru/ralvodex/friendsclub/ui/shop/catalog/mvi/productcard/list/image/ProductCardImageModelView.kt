/*
 * Image view for one product picture; Epoxy sets its url and blur flag through generated model
 * props, and here the setters only store the values.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productcard.list.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
class ProductCardImageModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @set:ModelProp
    var url: String? = null

    @set:ModelProp
    var shouldBlurImages = false
}
