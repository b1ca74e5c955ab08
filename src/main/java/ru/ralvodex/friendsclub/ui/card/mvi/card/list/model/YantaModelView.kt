/*
 * Builds a card for one item, used as an Epoxy model view: a content text, a source name with its
 * image, and a time stamp, with width and click handling set on each bind. Epoxy calls the
 * annotated setters when it binds the card. setSourceImg starts an asynchronous Picasso load whose
 * result reaches the source image later. Before that it cancels the previous bind's load, tracked
 * in sourceImageTarget, and clears the image, so a recycled card does not show an older item's
 * picture.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewYantaModelBinding
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import timber.log.Timber

@ModelView
class YantaModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    /**
     * Inflates the item layout into the card and throws a NullPointerException naming the resource
     * for any of the four required children that is missing.
     */
    private val binding: ViewYantaModelBinding = run {
        LayoutInflater.from(context).inflate(R.layout.view_yanta_model, this)
        val content = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.content)}")
        val sourceImage = ViewBindings.findChildViewById<AppCompatImageView>(this, R.id.source_image)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.source_image)}")
        val source = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.source)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.source)}")
        val time = ViewBindings.findChildViewById<MaterialTextView>(this, R.id.time)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.time)}")
        ViewYantaModelBinding(this, content, sourceImage, source, time)
    }

    /**
     * The only reference the card keeps to the anonymous target of the latest load. It is null
     * until the first setSourceImg call and is replaced on every call.
     */
    private var sourceImageTarget: Target? = null

    init {
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.white))
        radius = resources.getDimension(R.dimen.ui_card_default_corner_radius)
        cardElevation = resources.getDimension(R.dimen.ui_card_nested_elevation)
    }

    @ModelProp
    fun setWidth(width: Int) {
        // Width is in pixels and the height follows the content; the call replaces any layout
        // params the parent had assigned.
        layoutParams = FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT)
    }

    @ModelProp
    fun setSourceImg(url: String?) {
        // Blank URLs are passed as null, the same as a missing URL. The override taking a bitmap
        // sets it on the source image. The one taking an exception only logs it; the image is
        // cleared before each load, so it stays empty.
        sourceImageTarget?.let { Picasso.get().cancelRequest(it) }
        binding.sourceImage.setImageDrawable(null)
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .into(
                object : Target {
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) = Unit

                    override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                        binding.sourceImage.setImageBitmap(bitmap)
                    }

                    override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                        Timber.e(e)
                    }
                }.also { sourceImageTarget = it }
            )
    }

    @ModelProp
    fun setSource(source: String) {
        binding.source.text = source
    }

    @ModelProp
    fun setContent(content: String) {
        binding.content.text = content
    }

    @SuppressLint("SetTextI18n")
    @ModelProp
    fun setTime(time: String) {
        // Prefixes a bullet and a space, so "5 min" shows as "• 5 min"; an empty time still shows
        // the bullet.
        binding.time.text = "• $time"
    }

    @CallbackProp
    fun setClickListener(listener: OnClickListener?) {
        // Taps anywhere on the card go to this listener.
        setOnClickListener(listener)
    }
}
