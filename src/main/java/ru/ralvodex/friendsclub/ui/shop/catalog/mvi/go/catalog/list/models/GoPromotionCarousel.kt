/*
 * Displays a list of nested Epoxy models as a carousel. init fixes item spacing, layout manager
 * and adapter behaviour once. The two model props then set padding and the model list on each
 * bind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DimenRes
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common.GoProductItemModelView
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion.CarouselLayoutManager

@ModelView
open class GoPromotionCarousel(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    final override fun init() {
        super.init()
        // One dimension serves both as the item spacing and as the spacing argument to the layout
        // manager.
        val span = resources.getDimensionPixelOffset(2131165354)
        setItemSpacingPx(span)
        layoutManager = CarouselLayoutManager(GoProductItemModelView(context), span, 2f)
        setHasFixedSize(true)
        // Keeps the adapter attached while the view is detached from the window, so the nested
        // models stay in place.
        setRemoveAdapterWhenDetachedFromWindow(false)
    }

    @ModelProp
    fun setContentPadding(@DimenRes paddingRes: Int?) {
        // Null leaves the padding as it was. Otherwise the same pixel offset goes on all four
        // sides.
        paddingRes?.let {
            with(context.resources) {
                val padding = getDimensionPixelOffset(it)
                setPadding(padding, padding, padding, padding)
            }
        }
    }

    @ModelProp
    override fun setModels(models: List<EpoxyModel<*>>) {
        super.setModels(models)
    }
}
