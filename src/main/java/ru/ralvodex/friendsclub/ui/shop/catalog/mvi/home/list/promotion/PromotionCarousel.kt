/*
 * A nested horizontal Epoxy RecyclerView, exposed as an Epoxy model view, that shows the list of
 * models given to setModels. init sets the side padding and item spacing. It then installs a
 * CarouselLayoutManager that sizes items so two fit across the width, using a new product item
 * view as the measuring sample.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.ProductItemModelView

@ModelView(saveViewState = true, autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
open class PromotionCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    override fun init() {
        super.init()
        val sidePadding = resources.getDimensionPixelOffset(R.dimen.padding_16)
        setPadding(sidePadding, 0, sidePadding, 0)

        val itemSpacing = resources.getDimensionPixelOffset(R.dimen.padding_13)
        setItemSpacingPx(itemSpacing)

        // Used only to measure the height of a carousel item
        val view = ProductItemModelView(context)

        // The same spacing given to setItemSpacingPx is passed here, so the width formula
        // subtracts the gaps between items. 2f means two items fill the width inside the padding.
        layoutManager = CarouselLayoutManager(view, itemSpacing, 2f)
        setHasFixedSize(true)
        setRemoveAdapterWhenDetachedFromWindow(false)
    }

    /**
     * Marked as a model property, so the paired model must supply a list before it can be added,
     * and bind passes that list in through this method.
     */
    @ModelProp
    override fun setModels(models: List<EpoxyModel<*>>) {
        super.setModels(models)
    }
}
