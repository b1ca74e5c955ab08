/*
 * Shows one game as a full-width tile that displays its preview image, or its title when there is
 * no usable image. Epoxy assigns title, image and the click listener through the annotated
 * setters, then calls setup, which decides whether the title is visible and starts the Picasso
 * load with rounded corners and a resize transformation. If the load fails, the error callback
 * shows the title whenever one is set, so the tile falls back to text.
 */
package ru.ralvodex.friendsclub.ui.gaming.mvi.home.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.gaming.mvi.R
import ru.ralvodex.friendsclub.ui.gaming.mvi.databinding.ViewGamingModelBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class GamingModelView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    @set:ModelProp
    var title: String? = null

    @set:ModelProp
    var image: String? = null


    /**
     * Passing this as the parent inflates the layout straight into this FrameLayout, so the
     * binding's views become its children.
     */
    private val binding = ViewGamingModelBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Read once as whole pixels and used below as the corner radius, with a margin of 0.
     */
    private val cornerRadius =
        context.resources.getDimensionPixelSize(R.dimen.corner_size_micro)

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        setOnClickListener(listener)
    }

    @AfterPropsSet
    fun setup() {
        // A blank URL such as "  " is treated like null, so it shows the title just as a missing
        // image does.
        val imageUrl = if (image.isNullOrBlank()) null else image
        // The title is shown only while there is no image to display
        binding.gameName.isVisible = imageUrl == null
        binding.gameName.text = title
        Picasso.get()
            .load(imageUrl)
            .transform(RoundedCornersTransformation(cornerRadius, 0))
            .transform(ResizeTransformation())
            .placeholder(2131231481)
            .into(binding.gamePreview, object : Callback {
                override fun onError(e: Exception) {
                    // A null title keeps the name hidden, so a failed load with no title leaves
                    // only the placeholder visible.
                    binding.gameName.isVisible = title != null
                    binding.gameName.text = title
                }

                override fun onSuccess() {
                }
            })
    }

}
