package ru.ralvodex.friendsclub.ui.core.epoxy.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import kotlin.reflect.KClass

/**
 * Gives every item of an Epoxy list [margin] on the left and right, except the items bound to one
 * of the [ignoredModels] classes (carousels, banners and other full-width rows).
 */
class MarginIgnoreDecorator(
    private val margin: Int,
    vararg ignoredModels: KClass<out EpoxyModel<*>>
) : RecyclerView.ItemDecoration() {

    private val ignoredClasses: Set<Class<*>> = ignoredModels.map { it.java }.toSet()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val model = (parent.getChildViewHolder(view) as? EpoxyViewHolder)?.model
        if (model != null && model.javaClass in ignoredClasses) return
        outRect.left = margin
        outRect.right = margin
    }
}
