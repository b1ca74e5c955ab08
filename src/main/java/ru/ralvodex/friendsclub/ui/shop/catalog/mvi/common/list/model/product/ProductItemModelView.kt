/*
 * A product card for an Epoxy list. Epoxy calls the @ModelProp setters to fill in the name,
 * promotion tag, image, favorite, rating, quantity, unit, prices and the increment and decrement
 * controls. setImage and setAlcoholImage both load into the same image view, and the second also
 * shows the age restriction icon and blurs the picture. Click handling is attached or removed all
 * at once through setKeyedListener, which sends row, increment and decrement taps to one
 * KeyedProductItemListener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.list.model.product

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.BlurTransformation
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.catalog.products.PromotionTag
import ru.ralvodex.friendsclub.domain.entities.catalog.products.list.ProductItem
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductItemBinding
import timber.log.Timber

@ModelView
class ProductItemModelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    val binding: ViewProductItemBinding
    @set:JvmName("assignIncrementVisible")
    var incrementVisible: Boolean = true
    @set:JvmName("assignDecrementVisible")
    var decrementVisible: Boolean = false
    @set:JvmName("assignPriceWithoutDiscount")
    var priceWithoutDiscount: String? = null
    @set:JvmName("assignDiscountAvailable")
    var discountAvailable: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_product_item, this, true)
        binding = ViewProductItemBinding.bind(this)
        // Inside context.apply, setPadding still targets this view because Context has no such
        // method, while resources comes from the context, so the row gets a bottom padding of
        // margin_32.
        context.apply {
            setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.margin_32))
        }
        isSelected = true
        isFocusable = true
        setBackgroundResource(R.drawable.selectable_item_background_gray_to_white)
        binding.priceWithoutDiscount.apply {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // newDrawable().mutate() gives each row its own ripple drawable, so the pressed state of
        // one row is not shared with other rows built from the same resource.
        foreground = ContextCompat.getDrawable(context, R.drawable.ripple_drawable)
            ?.constantState?.newDrawable()?.mutate()
    }

    @ModelProp
    fun setProductItem(product: ProductItem) = with(binding) {
        setName(product.name)
        setPromotionTag(product.promotionTag)
    }

    private fun setName(name: String) {
        binding.name.text = name
    }

    @ModelProp
    fun setImage(url: String?) = with(binding) {
        // The age icon is hidden here because setAlcoholImage shows it on the same view, and a
        // recycled row may still have it visible.
        ageRestrictionIcon.visibility = GONE
        val requestCreator =  Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .error(R.drawable.product_placeholder)

        // On failure Picasso shows product_placeholder through error(), and the exception is only
        // logged.
        requestCreator.into(binding.image, object: Callback {
            override fun onSuccess() {}

            override fun onError(e: Exception) {
                Timber.e(e)
            }
        })
    }

    @ModelProp
    fun setAlcoholImage(url: String?) = with(binding) {
        ageRestrictionIcon.visibility = VISIBLE
        val requestCreator =  Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .error(R.drawable.product_placeholder)

        // Picasso applies transformations in the order they are added, so the picture is resized
        // first and then blurred with radius 24.
        requestCreator.transform(BlurTransformation(context, 24))

        requestCreator.into(binding.image, object: Callback {
            override fun onSuccess() {}

            override fun onError(e: Exception) {
                Timber.e(e)
            }
        })
    }

    @ModelProp
    fun setIsFavorite(isFavorite: Boolean?) {
        // null hides the icon; true shows ic_product_favorite_true, and false shows
        // ic_product_favorite_false.
        val favoriteVisibility = if (isFavorite == null) GONE else VISIBLE
        binding.favorite.visibility = favoriteVisibility
        val favoriteResId = if (isFavorite == true) R.drawable.ic_product_favorite_true
                            else R.drawable.ic_product_favorite_false
        binding.favorite.setImageResource(favoriteResId)
    }

    @ModelProp
    fun setFavoriteClickListener(favoriteClickListener: KeyedClickListener?) {
        // Passing null removes any earlier click handler from the icon.
        binding.favorite.setOnClickListener(favoriteClickListener)
    }

    @ModelProp
    fun setProductRating(productRating: Float?) {
        val productRatingVisibility = if (productRating == null) GONE else VISIBLE
        binding.productRating.visibility = productRatingVisibility
        if (productRating != null) {
            // The decimal point becomes a comma, so 4.5f shows "4,5" and 4.0f shows "4,0"; null
            // hides the view and leaves its old text in place.
            val productRatingText = productRating.toString().replace(".", ",")
            binding.productRating.text = productRatingText
        }
    }

    @ModelProp
    fun setQuantity(quantity: String?) {
        binding.quantity.text = quantity
    }

    @ModelProp
    fun setUnit(unit: String) {
        binding.unit.text = unit
    }

    @ModelProp
    fun setPrice(price: String) {
        binding.price.text = price
    }

    @ModelProp
    fun setPriceWithoutDiscount(priceWithoutDiscount: String?) {
        this.priceWithoutDiscount = priceWithoutDiscount
    }

    @ModelProp
    fun setDiscountAvailable(discountAvailable: Boolean) {
        this.discountAvailable = discountAvailable
    }

    @ModelProp
    fun setIncrementVisible(incrementVisible: Boolean) {
        this.incrementVisible = incrementVisible
        // isVisible switches between VISIBLE and GONE, so a hidden button takes no space in the
        // layout.
        binding.increment.isVisible = incrementVisible
    }

    @ModelProp
    fun setDecrementVisible(decrementVisible: Boolean) {
        this.decrementVisible = decrementVisible
        binding.decrement.isVisible = decrementVisible
    }

    @ModelProp
    fun setIncrementEnabled(incrementEnabled: Boolean) {
        binding.increment.isEnabled = incrementEnabled
    }

    private fun setPromotionTag(promotionTag: PromotionTag?) = with(binding) {
        promotionTag.apply {
            val text = this?.label
            // The tag is visible only for a non-null, non-blank label, and the text is assigned
            // even when the tag is hidden.
            binding.promotionTag.isVisible = !(text == null || text.isNullOrBlank())
            binding.promotionTag.text = text
        }

        promotionTag.apply {
            // colorBg goes to Color.parseColor, which throws IllegalArgumentException for a string
            // it cannot parse. A missing tag or colour sets the tint to null and removes it.
            val color = this?.colorBg?.let { ColorStateList.valueOf(Color.parseColor(it)) }
            binding.promotionTag.backgroundTintList = color
        }
    }

    @ModelProp
    fun setKeyedListener(keyedListener: KeyedProductItemListener?) {
        // Clearing on null drops the previous product's handlers, so a recycled row does not
        // forward taps to a listener that no longer belongs to it.
        if (keyedListener == null) {
            deinitUi()
        } else {
            initUi(keyedListener)
        }
    }

    private fun initUi(keyedListener: KeyedProductItemListener) = with(binding) {
        // Item clicks go to the whole card, while taps on increment or decrement are handled by
        // those buttons instead.
        setOnClickListener { keyedListener.onItemClick() }
        increment.setOnClickListener { keyedListener.onIncrementClick() }
        decrement.setOnClickListener { keyedListener.onDecrementClick() }
    }

    private fun deinitUi() = with(binding) {
        setOnClickListener(null)
        increment.setOnClickListener(null)
        decrement.setOnClickListener(null)
    }

}
