/*
 * An Epoxy model view that renders one sale row. It is a ConstraintLayout whose children come from
 * SaleItemBinding, and each annotated property setter writes its value straight into one child
 * view. The init block fixes the padding, background and row height, and it wires the favourite
 * button to favClickListener. Both the favourite click and the isPreferred setter read the
 * lateinit model, so model must be bound before either of them runs.
 */
package ru.ralvodex.friendsclub.ui.sale.mvi.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.domain.entities.sale.Sale
import ru.ralvodex.friendsclub.ui.sale.mvi.R
import ru.ralvodex.friendsclub.ui.sale.mvi.databinding.SaleItemBinding

@ModelView
class SaleItem(context: Context) : ConstraintLayout(context) {
    /**
     * Inflating with this as the parent adds the layout's children directly to this view.
     */
    private val binding: SaleItemBinding =
        SaleItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_small)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_large)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setBackgroundResource(R.color.colorWhite)
        // The width matches the parent, and the height is fixed by sale_height whatever the
        // content is.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.sale_height)
        )
        // The model is read when the click happens, so the sale passed on is the one bound at that
        // moment. A model with a null sale does nothing, and a click before any model is bound
        // throws because model is lateinit.
        binding.saleItemFavorite.setOnClickListener {
            model.sale?.let { favClickListener?.invoke(it) }
        }
    }

    @set:TextProp
    var date: CharSequence? = ""
        set(value) {
            binding.saleItemDate.text = value
        }

    @set:TextProp
    var description: CharSequence? = null
        set(value) {
            binding.saleItemDescription.text = value
        }

    @set:ModelProp
    var favoriteVisible: Boolean = false
        set(value) {
            // GONE removes the button from the layout instead of only hiding it.
            binding.saleItemFavorite.visibility = if (value) View.VISIBLE else View.GONE
        }

    @set:ModelProp
    var imageUrl: String? = null
        set(imageUrl) {
            // A null or blank URL shows the centred placeholder and starts no network load.
            if (imageUrl.isNullOrBlank()) {
                binding.saleItemImage.scaleType = ImageView.ScaleType.CENTER
                binding.saleItemImage.setImageResource(R.drawable.placeholder)
            } else {
                // Picasso shows the placeholder while loading and the network_error colour on
                // failure, and it applies ResizeTransformation to the image.
                binding.saleItemImage.scaleType = ImageView.ScaleType.CENTER_CROP
                Picasso.get()
                    .load(imageUrl)
                    .transform(ResizeTransformation())
                    .error(R.color.network_error)
                    .placeholder(R.drawable.placeholder)
                    .into(binding.saleItemImage)
            }
        }

    @set:ModelProp
    @set:JvmName("setIsFavorite")
    var isFavorite: Boolean = false
        set(value) {
            binding.saleItemFavorite.setImageResource(
                if (value) R.drawable.ic_favourite_selected
                else R.drawable.ic_favourite_not_selected
            )
        }

    @set:ModelProp
    @set:JvmName("setIsPreferred")
    var isPreferred: Boolean = false
        set(value) {
            // A preferred row shows the title on 4 lines at 16sp, and any other row shows it on 1
            // line at 18sp.
            binding.saleItemTitle.setLines(if (value) 4 else 1)
            binding.saleItemTitle.textSize = if (value) 16f else 18f
            // Visibility comes from model.isPreferred, not from value, so model must already be
            // bound. For example, a preferred model hides the description.
            binding.saleItemDescription.visibility = if (!model.isPreferred) View.VISIBLE else View.GONE
        }

    @set:CallbackProp
    var itemClickListener: OnClickListener? = null
        set(value) {
            // Passing null removes the row's click handling.
            setOnClickListener(value)
        }

    @set:ModelProp
    var promoIcon: Int = 0
        set(@DrawableRes value) {
            binding.saleItemPromoIcon.setImageResource(value)
        }

    @set:TextProp
    var title: CharSequence? = ""
        set(value) {
            binding.saleItemTitle.text = value
        }

    /**
     * This listener is stored and only invoked by the favourite button handler set up in init.
     */
    @set:CallbackProp
    var favClickListener: ((sale: Sale) -> Unit)? = null

    @set:ModelProp
    lateinit var model: SaleView
}
