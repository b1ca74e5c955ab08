/*
 * Epoxy item view for a wallet banner. It inflates a fixed layout into itself and receives banner
 * data through @ModelProp setters. Title and text go straight into their views with an optional
 * text colour, and the background and right images are loaded with Picasso, falling back to
 * drawable resources. Footer, style and the action flag are only stored in fields here. Several
 * child views are public @JvmField fields, so code outside the class can reach them directly.
 */
package ru.ralvodex.friendsclub.ui.core.banner

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DimenRes

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import com.squareup.picasso.Picasso

import ru.ralvodex.base.core.util.parseColorOrDefault
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerElement
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerStyle
import ru.ralvodex.friendsclub.ui.core.R

@ModelView
class BannerKdPayModelView(context: Context) : FrameLayout(context) {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the layout must
     * be inflated here before the findViewById lookups below, or they would find nothing.
     */
    init {
        inflate(context, R.layout.item_wallet_banner_kdpay, this)
    }

    /**
     * Each !! throws NullPointerException during construction if the layout lacks that id.
     */
    private val titleView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_title)!!
    private val textView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_text)!!
    @JvmField val subtitleView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_subtitle)!!
    @JvmField val animationView: LottieAnimationView = findViewById(R.id.bannerKdpay_animationView)!!
    @JvmField val actionButtonView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_actionButton)!!
    @JvmField val footerTextView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_footer)!!
    private val backgroundImageView: ImageView = findViewById(R.id.bannerKdpay_iv_background)!!
    private val rightImageView: ImageView = findViewById(R.id.bannerKdpay_iv_rightImage)!!
    @JvmField val captionView: MaterialTextView = findViewById(R.id.bannerKdpay_tv_caption)!!

    /**
     * Reading this before setStyle has been called throws UninitializedPropertyAccessException.
     */
    internal lateinit var style: BannerStyle

    @JvmField var actionIsExist: Boolean = false

    @ModelProp
    fun setActionIsExist(actionIsExist: Boolean) {
        this.actionIsExist = actionIsExist
    }

    @ModelProp
    fun setTitle(title: BannerElement?) {
        // A null title changes nothing, so the view keeps whatever text and colour it had before.
        title?.let {
            titleView.text = title.value
            val textColor = title.textColor
            // Without a colour the previous text colour stays as it was.
            if (textColor != null) {
                titleView.setTextColor(textColor.parseColorOrDefault())
            }
        }
    }

    @ModelProp
    fun setText(text: BannerElement?) {
        // Same rule as the title: null text leaves the view as it was, and the colour changes only
        // when one is given.
        text?.let {
            textView.text = text.value
            val textColor = text.textColor
            if (textColor != null) {
                textView.setTextColor(textColor.parseColorOrDefault())
            }
        }
    }

    @JvmField var footer: BannerElement? = null

    @ModelProp
    fun setFooter(footer: BannerElement?) {
        this.footer = footer
    }

    @ModelProp
    fun setStyle(style: BannerStyle) {
        this.style = style
    }

    @ModelProp
    fun setBackgroundImage(image: String?) {
        // Null and blank are treated alike and show the default background. A URL is loaded with
        // that same resource as placeholder and error image.
        if (image.isNullOrBlank()) {
            backgroundImageView.setImageResource(R.drawable.background_card_wallet_banner)
        } else {
            Picasso.get()
                .load(image)
                .transform(ResizeTransformation())
                .error(R.drawable.background_card_wallet_banner)
                .placeholder(R.drawable.background_card_wallet_banner)
                .into(backgroundImageView, null)
        }
    }

    @ModelProp
    fun setRightImage(image: String?) {
        // Unlike the background, null and blank differ here: null clears the image, while blank
        // shows the default shape.
        if (image == null) {
            rightImageView.setImageDrawable(null)
        } else if (image.isBlank()) {
            rightImageView.setImageResource(R.drawable.shape_wallet_banner_default_right_image)
        } else {
            Picasso.get()
                .load(image)
                .transform(ResizeTransformation())
                .error(R.drawable.shape_wallet_banner_default_right_image)
                .placeholder(R.drawable.shape_wallet_banner_default_right_image)
                .into(rightImageView, null)
        }
    }

    @CallbackProp
    fun setBannerClickListener(onClickListener: OnClickListener?) {
        // The listener is set on the whole banner; passing null removes it.
        setOnClickListener(onClickListener)
    }

    @ModelProp
    fun setHorizontalPadding(@DimenRes hPaddings: Int?) {
        // Null leaves the current padding alone. Otherwise the dimension becomes left and right
        // padding, and top and bottom are set to 0. For example, 16dp at density 2 gives 32px on
        // each side.
        hPaddings?.let {
            val horizontalPaddings = resources.getDimensionPixelSize(hPaddings)
            setPadding(
                horizontalPaddings,
                0,
                horizontalPaddings,
                0,
            )
        }
    }
}
