/*
 * Draws one selectable color swatch. The swatch is an oval in the bound color with a soft shadow,
 * inset by padding inside a fixed square view. A background resource appears only while the swatch
 * is checked, and clicks go to the supplied keyed listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productfilter.list.models

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R

@SuppressLint("ViewConstructor")
@ModelView
internal class FilterColorItemModelView(
  context: Context
) : AppCompatImageView(context, null, 0) {

  /**
   * This is the diameter of the inner oval, which is smaller than the view size that init sets.
   */
  private val size: Int = context.resources.getDimension(R.dimen.filter_color_item_inner_size).toInt()
  private val halfSize: Int = size / 2

  init {
    // This local shadows the inner-size field. The padding around the oval is also used as the
    // shadow radius in setColor, so the shadow fits inside the view.
    val size = context.resources.getDimension(R.dimen.filter_color_item_size).toInt()
    val padding = context.resources.getDimension(R.dimen.filter_color_item_padding).toInt()
    layoutParams = ViewGroup.LayoutParams(size, size)
    setPadding(padding, padding, padding, padding)
  }

  @ModelProp
  fun setChecked(checked: Boolean) {
    if (checked) {
      setBackgroundResource(R.drawable.shape_filter_color_selected)
    } else {
      // The background is cleared explicitly so that a reused view does not keep the selected
      // background from an earlier binding.
      background = null
    }
  }

  @ModelProp
  fun setColor(@ColorInt color: Int) {
    // A new drawable is built on every bind, and its intrinsic size is the inner diameter.
    val shape = ShapeDrawable(OvalShape())
    shape.intrinsicHeight = size
    shape.intrinsicWidth = size
    shape.bounds = Rect(halfSize, halfSize, halfSize, halfSize)

    // Shadow layers on non-text paint need software rendering on hardware-accelerated views, so
    // the layer type is switched before the shadow is drawn.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    shape.paint.color = color
    shape.paint.setShadowLayer(context.resources.getDimension(R.dimen.filter_color_item_padding), 0.0f, 0.0f, ContextCompat.getColor(context, R.color.black_10_alpha))
    setImageDrawable(shape)
  }

  @ModelProp
  fun setItemSelectedListener(listener: KeyedClickListener?) {
    setOnClickListener(listener)
  }

}
