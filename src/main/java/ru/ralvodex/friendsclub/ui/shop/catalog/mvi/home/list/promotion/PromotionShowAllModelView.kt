/*
 * A full-span, full-width Epoxy model view whose whole surface is a single click target for
 * opening a category.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.promotion

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

@ModelView(fullSpan = true, autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class PromotionShowAllModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The listener is set directly on this view, so a tap anywhere on it triggers the listener.
     * Passing null clears the listener.
     */
    @ModelProp
    fun setOpenCategoryClickListener(listener: KeyedClickListener?) {
        setOnClickListener(listener)
    }
}
