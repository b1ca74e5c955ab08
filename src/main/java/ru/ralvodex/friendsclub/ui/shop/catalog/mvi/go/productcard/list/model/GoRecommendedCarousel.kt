/*
 * The RecyclerView that shows recommended products, set up in init with padding, item spacing and
 * a CarouselLayoutManager. That layout manager receives a product card view with its buttons
 * hidden, the item spacing and 2.4f. setModels is exposed as the Epoxy prop that
 * GoRecommendedCarouselModel_ binds.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.productcard.list.model

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.CarouselLayoutManager

@ModelView
open class GoRecommendedCarousel(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun init() {
        super.init()
        // The same dimension is read here as an offset and below as a size. The offset truncates
        // and the size rounds, so the two can differ by a pixel.
        val margin = resources.getDimensionPixelOffset(2131165354)
        val sideMargin = resources.getDimensionPixelSize(2131165362)
        setPadding(
            sideMargin,
            resources.getDimensionPixelSize(2131165354),
            sideMargin,
            sideMargin
        )
        setItemSpacingPx(margin)
        
        val productItemView = GoProductItemModelView(context).apply {
            setButtonsVisible(false)
        }
        
        layoutManager = CarouselLayoutManager(productItemView, margin, 2.4f)
        setHasFixedSize(true)
        setRemoveAdapterWhenDetachedFromWindow(false)
    }

    @ModelProp
    override fun setModels(models: List<EpoxyModel<*>>) {
        super.setModels(models)
    }

}
