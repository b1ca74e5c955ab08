/*
 * Renders one product card in an Epoxy list: each @ModelProp setter gets one prop from the
 * generated model and writes it into the inflated GoViewProductItemBinding. The price text view,
 * the product button and the quantity widget are each written by several setters, so what the card
 * shows depends on which of them the model calls and in what order. A null listener unbinds the
 * clicks, and a null visibility flag leaves the views as they were. Click handling is passed to a
 * KeyedProductItemListener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product.KeyedProductItemListener
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.GoViewProductItemBinding
import timber.log.Timber

@ModelView
class GoProductItemModelView(context: Context) : CardView(context, null, 0) {

    /**
     * Inflates the layout with this card as parent, so the views are attached as children of the
     * card.
     */
    private val binding = GoViewProductItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Rounded-corner radius for the product image, in whole pixels as RoundedCornersTransformation
     * takes it.
     */
    private val cornerRadius: Int = resources.getDimensionPixelSize(R.dimen.imageRadius)

    init {
        radius = resources.getDimension(R.dimen.cornersSmallRadius)
        this.elevation = resources.getDimension(R.dimen.cardElevationSmall)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardColor))
    }

    /**
     * Hides the badge when the label is null or blank. A null colorBg clears the tint, and any
     * other value goes through Color.parseColor.
     */
    @ModelProp
    fun setTag(tag: PromotionTag?) {
        with(binding.tag) {
            isGone = tag?.label.isNullOrBlank()
            text = tag?.label
            backgroundTintList = tag?.colorBg?.let {
                ColorStateList.valueOf(Color.parseColor(it))
            }
        }
    }

    /**
     * Both the product button and the increase button call onIncrementClick. With a null listener
     * all four clicks are cleared, so a reused view keeps no handler from its old item.
     */
    @ModelProp
    fun setKeyedListener(keyedListener: KeyedProductItemListener?) {
        binding.apply {
            if (keyedListener != null) {
                root.setOnClickListener { keyedListener.onItemClick() }
                increase.setOnClickListener { keyedListener.onIncrementClick() }
                decrease.setOnClickListener { keyedListener.onDecrementClick() }
                productButton.setOnClickListener { keyedListener.onIncrementClick() }
            } else {
                root.setOnClickListener(null)
                productButton.setOnClickListener(null)
                increase.setOnClickListener(null)
                decrease.setOnClickListener(null)
            }
        }
    }

    @ModelProp
    fun setFavoriteClickListener(keyedClickListener: KeyedClickListener?) {
        binding.favorite.setOnClickListener(keyedClickListener)
    }

    /**
     * A discounted price is shown in red on the product button, otherwise in the primary color.
     */
    @ModelProp
    fun setIsDiscount(isDiscount: Boolean) {
        val priceColor = if (isDiscount) R.color.red else R.color.colorPrimary
        binding.productButton.setTextColor(context.contextColor(priceColor))
    }

    /**
     * A blank URL is turned into null, which Picasso treats as no image, so the placeholder stays.
     * The corners are rounded before the resize runs, and load errors are only logged.
     */
    @ModelProp
    fun setImage(imageUrl: String?) {
        Picasso.get()
            .load(imageUrl?.nullIfBlank())
            .transform(RoundedCornersTransformation(cornerRadius, 0))
            .transform(ResizeTransformation())
            .placeholder(R.drawable.placeholder)
            .into(binding.image, object : Callback {
                override fun onSuccess() {}

                override fun onError(e: Exception) {
                    Timber.e(e)
                }
            })
    }

    @ModelProp
    fun setUnit(unit: String) {
        binding.measure.text = unit
    }

    /**
     * Null hides the favorite icon and skips the icon update. True or false shows it as filled or
     * outlined.
     */
    @ModelProp
    fun setIsFavorite(isFavorite: Boolean?) {
        binding.favorite.isVisible = isFavorite != null
        isFavorite ?: return

        val drawableRes = if (isFavorite) {
            R.drawable.ic_favorite_filled
        } else {
            R.drawable.ic_favorite_border
        }
        binding.favorite.setImageResource(drawableRes)
    }

    @ModelProp
    fun setName(name: String) {
        binding.productName.text = name
    }

    /**
     * Writes the same button text as setButtonPrice.
     */
    @ModelProp
    fun setPrice(price: String) {
        binding.productButton.text = price
    }

    /**
     * Regular, discount and recommended prices all write the same price view, changing its text
     * style. Masking with the inverted flag clears only the strike-through bit and keeps every
     * other paint flag.
     */
    @ModelProp
    fun setRegularPrice(regularPrice: String?) {
        with(binding.price) {
            setTextAppearance(R.style.TextAppearance_FC_14s20)
            paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            text = regularPrice
        }
    }

    /**
     * Only the discount price is struck through. ORing in the flag keeps the other paint bits set.
     */
    @ModelProp
    fun setDiscountPrice(discountPrice: String?) {
        with(binding.price) {
            setTextAppearance(R.style.TextAppearance_FC_16bx22)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            text = discountPrice
        }
    }

    @ModelProp
    fun setRecommendedPrice(recommendedPrice: String?) {
        with(binding.price) {
            setTextAppearance(R.style.TextAppearance_FC_16bx22)
            paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            text = recommendedPrice
        }
    }

    @ModelProp
    fun setIncrementEnabled(isEnabled: Boolean) {
        binding.increase.isEnabled = isEnabled
    }

    @ModelProp
    fun setButtonPrice(price: String?) {
        binding.productButton.text = price
    }

    @ModelProp
    fun setQuantity(quantity: String?) {
        binding.quantity.text = quantity
    }

    /**
     * The quantity widget and the product button are shown in turns, so true shows only the
     * widget. Null leaves both as they are.
     */
    @ModelProp
    fun setQuantityWidgetVisible(isVisible: Boolean?) {
        binding.run {
            if (isVisible == null) return@run

            this.quantityWidget.isVisible = isVisible
            this.productButton.isVisible = !isVisible
        }
    }

    /**
     * Sets both views to the same visibility, which can undo the turn-taking set by
     * setQuantityWidgetVisible. Null does nothing.
     */
    @ModelProp
    fun setButtonsVisible(buttonVisible: Boolean?) {
        binding.run {
            if (buttonVisible == null) return@run

            productButton.isVisible = buttonVisible
            quantityWidget.isVisible = buttonVisible
        }
    }
}
