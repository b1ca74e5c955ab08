/*
 * Shows one banner card in an Epoxy list. The name and url props are only stored, and setup, which
 * runs after all props are set, loads the url into the image with Picasso and decides whether the
 * name text shows. The name is visible when the url is null or blank, and the load's error
 * callback can show it later.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.banners

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewBannerBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BannerModelView(context: Context) : CardView(context, null, 0) {
    private val binding = ViewBannerBinding.inflate(LayoutInflater.from(context), this)

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        radius = context.resources.getDimension(R.dimen.banner_corner_radius)
        cardElevation = 0f
    }

    @ModelProp
    fun setClickListener(listener: KeyedClickListener?) {
        setOnClickListener(listener)
    }

    @ModelProp
    fun setName(name: String?) {
        this.name = name
    }

    @ModelProp
    fun setUrl(url: String?) {
        this.url = url
    }

    @AfterPropsSet
    fun setup() {
        // A blank url becomes null before loading, so it is never passed on as a path, while the
        // placeholder still fills the image.
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(R.drawable.bg_banner_placeholder)
            .into(binding.image, object : Callback {
                override fun onError(e: Exception?) {
                    // Show the banner name as a fallback when the image can't be loaded
                    binding.name.visibility = View.VISIBLE
                }

                override fun onSuccess() {
                }
            })
        // This is set after the load starts, so a later onError can still turn the name on. For
        // example, a blank url shows the name, and a non-blank url hides it until a failure.
        binding.name.visibility = if (url.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.name.text = name
    }

    private var url: String? = null
    private var name: String? = null
}
