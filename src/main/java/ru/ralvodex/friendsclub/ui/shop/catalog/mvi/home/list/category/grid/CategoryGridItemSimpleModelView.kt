/*
 * Plain variant of the grid item that differs from the promo one only by its placeholder drawable.
 * Picasso loads the url through ResizeTransformation, errors go to Timber, and success runs
 * onSuccess so the base class hides the name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.grid

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import timber.log.Timber

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class CategoryGridItemSimpleModelView(context: Context) : BaseCategoryGridItemModelView(context) {
  override fun loadImage(imageView: AppCompatImageView, imageUrl: String?, onSuccess: () -> Unit) {
    Picasso.get()
      .load(imageUrl?.nullIfBlank())
      .transform(ResizeTransformation())
      .placeholder(R.drawable.bg_category_grid_item_placeholder)
      .into(imageView, object : Callback {
        override fun onError(e: Exception?) {
          // Errors are only logged, so the name label stays visible over the placeholder.
          Timber.e(e)
        }
        override fun onSuccess() {
          onSuccess.invoke()
        }
      })
  }
}
