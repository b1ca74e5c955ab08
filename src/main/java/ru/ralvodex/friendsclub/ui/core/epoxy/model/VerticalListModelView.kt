/*
 * Epoxy model view that is itself a vertically scrolling EpoxyRecyclerView, usable as one
 * full-width, wrap-height item whose rows come from the setModels prop.
 */
package ru.ralvodex.friendsclub.ui.core.epoxy.model

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
open class VerticalListModelView(
  context: Context,
  attrs: AttributeSet?,
  defStyleAttr: Int
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

  @ModelProp
  override fun setModels(models: List<EpoxyModel<*>>) = super.setModels(models)

  override fun init() {
    super.init()
    layoutManager = LinearLayoutManager(context, VERTICAL, false)
    // Stops EpoxyRecyclerView from removing its adapter when the view detaches from the window.
    setRemoveAdapterWhenDetachedFromWindow(false)
  }
}
