/*
 * A ConstraintLayout that inflates the welcome loader layout into itself and sets its background
 * image, content image and title through the view binding. It also loads a clockwise rotation
 * animation when it is built.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.loader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewWelcomeLoaderBinding

class WelcomeLoaderModelView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {
    // Assigned once in init. The setters below use it, so they only work on a fully built view.
    val binding: ViewWelcomeLoaderBinding

    fun setBackgroundImage(@DrawableRes image: Int) {
        binding.backgroundImage.setImageResource(image)
    }

    fun setContentImage(@DrawableRes image: Int) {
        binding.contentImage.setImageResource(image)
    }

    fun setTitle(text: CharSequence?) {
        binding.title.text = text
    }

    // Loaded once for each view and not started here. A caller has to start it on a child view.
    val loadingAnimation: Animation = AnimationUtils
        .loadAnimation(context, R.anim.anim_rotate_cw)

    init {
        // Because this layout is passed as the root, the inflated children are attached to it and
        // inflate returns this layout. bind can then find the children by id.
        val view = LayoutInflater.from(context).inflate(R.layout.view_welcome_loader, this)
        binding = ViewWelcomeLoaderBinding.bind(view)
    }
}
