/*
 * Epoxy item view showing one banner card. It inflates its layout, binds the five child views by
 * hand, and then fills them from a BannerViewModel. The header and text are rendered from HTML in
 * one shared colour. The image comes from a URL through Picasso or a default resource, and the
 * card and close button forward clicks to the model's callbacks.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso

import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ItemBannerBinding

@ModelView
class BannerView : FrameLayout {
    private val binding: ItemBannerBinding
    /**
     * The views are bound once here, so setModel can rely on the binding.
     */
    constructor(context: Context) : super(context, null, 0) {
        val inflater = LayoutInflater.from(getContext())
        inflater.inflate(R.layout.item_banner, this)
        // Binds the inflated views, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))
        // findChildViewById returns null when the id is absent; the cast keeps that null, so the
        // elvis throws with the resource name.
        val bannerClose = ViewBindings.findChildViewById(this, R.id.banner_close) as AppCompatImageView?
            ?: throw missingView(R.id.banner_close)
        val bannerHeader = ViewBindings.findChildViewById(this, R.id.banner_header) as TextView?
            ?: throw missingView(R.id.banner_header)
        val bannerImage = ViewBindings.findChildViewById(this, R.id.banner_image) as ImageView?
            ?: throw missingView(R.id.banner_image)
        val bannerLayout = ViewBindings.findChildViewById(this, R.id.banner_layout) as CardView?
            ?: throw missingView(R.id.banner_layout)
        val bannerText = ViewBindings.findChildViewById(this, R.id.banner_text) as TextView?
            ?: throw missingView(R.id.banner_text)
        binding = ItemBannerBinding(this, bannerClose, bannerHeader, bannerImage, bannerLayout, bannerText)
    }
    @ModelProp
    fun setModel(model: BannerViewModel?) {
        if (model != null) {
            val imageUrl = model.imageUrl
            binding.bannerHeader.text = Html.fromHtml(model.header, Html.FROM_HTML_MODE_LEGACY)
            binding.bannerText.text = Html.fromHtml(model.text, Html.FROM_HTML_MODE_LEGACY)
            // Without a colour the fixed default is used. Color.parseColor throws
            // IllegalArgumentException on a string it cannot parse.
            val textColor = Color.parseColor(model.textColor ?: "#24191B")
            binding.bannerHeader.setTextColor(textColor)
            binding.bannerText.setTextColor(textColor)
            // Cancelling first stops a still-pending load for an earlier URL from later replacing
            // the default image.
            if (imageUrl.isNullOrBlank()) {
                Picasso.get().cancelRequest(binding.bannerImage)
                binding.bannerImage.setImageResource(R.drawable.default_image)
            } else {
                // Picasso's RequestCreator configures itself in place, so the separate calls build
                // one request that `into` starts.
                val creator = Picasso.get().load(imageUrl)
                creator.transform(ResizeTransformation())
                creator.noFade()
                creator.into(binding.bannerImage, null)
            }
            // The click hands back the model's id, so one callback can serve many banners.
            binding.bannerLayout.setOnClickListener { model.onClickListener(model.id) }
            binding.bannerClose.setOnClickListener { model.onCloseListener?.invoke() }
            binding.bannerClose.isVisible = model.showCloseButton
        } else {
            binding.bannerLayout.setOnClickListener(null)
            binding.bannerClose.setOnClickListener(null)
        }
    }
}
