/*
 * Epoxy model view for a sale-set banner: it inflates its layout into itself, shows a title and
 * loads a rounded image with Picasso, then recolors the title according to whether the image load
 * succeeded or failed.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.sets.list.models

import android.content.Context
import android.widget.LinearLayout

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation

import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SetsBannerBinding

@ModelView
class SaleSetBannerModelView(context: Context) : LinearLayout(context) {

  val binding: SetsBannerBinding

  init {
    // Inflating into this view attaches the layout as its children, which lets bind(this) find
    // them.
    inflate(context, R.layout.sets_banner, this)
    binding = SetsBannerBinding.bind(this)
  }

  @TextProp
  fun setTitle(title: CharSequence?) {
    binding.saleSetTitle.text = title
  }

  @ModelProp
  fun setImageUrl(url: String?) {
    // Picasso runs transformations in the order they are added, so the image is resized first and
    // then given corners of radius 12 with no margin.
    Picasso.get()
        .load(url)
        .transform(ResizeTransformation())
        .placeholder(R.drawable.bg_sale_placeholder)
        .transform(RoundedCornersTransformation(12, 0))
        .error(R.color.badge_status_failure)
        .into(binding.image, object : Callback {
          override fun onSuccess() {
            binding.saleSetTitle.setTextColorRes(R.color.collection_banner_item_title_text_color)
          }

          override fun onError(e: Exception?) {
            binding.saleSetTitle.setTextColorRes(R.color.collection_banner_item_title_error_text_color)
          }
        })
  }
}
