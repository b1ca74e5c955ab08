/*
 * Base card for the category grid that inflates the shared item layout and takes a name, an image
 * url and a click listener as Epoxy props. Subclasses decide how loadImage fetches the picture.
 * The name shows by default and is hidden only when loadImage reports success.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewCategoryGridItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
abstract class BaseCategoryGridItemModelView(context: Context) : CardView(context, null, 0) {
  val binding = ViewCategoryGridItemBinding.inflate(LayoutInflater.from(context), this)

  init {
    radius = context.resources.getDimensionPixelOffset(R.dimen.corner_size_large).toFloat()
    elevation = 0f
    cardElevation = 0f
    maxCardElevation = 0f
    foreground = ContextCompat.getDrawable(context, R.drawable.selectable_item_background_dark)
    // Clickable and focusable are set so that the foreground drawable reacts to touches.
    isClickable = true
    isFocusable = true
  }

  @ModelProp
  fun setClickListener(listener: KeyedClickListener) {
    setOnClickListener(listener)
  }

  @ModelProp
  fun setImage(imageUrl: String?) {
    // The name is made visible again on each image change, so a recycled view that had hidden it
    // shows the label until the new load succeeds.
    binding.name.visibility = View.VISIBLE
    loadImage(binding.image, imageUrl) { binding.name.visibility = View.GONE }
  }

  abstract fun loadImage(imageView: AppCompatImageView, imageUrl: String?, onSuccess: () -> Unit)

  @ModelProp
  fun setName(name: String) {
    binding.name.text = name
  }
}
