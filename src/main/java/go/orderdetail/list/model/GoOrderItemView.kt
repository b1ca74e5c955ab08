/*
 * Epoxy model view for one order line. It shows a product image loaded with Picasso, plus title,
 * quantity and total price texts that arrive already formatted as strings.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderItemViewBinding

@ModelView
internal class GoOrderItemView(context: Context) : ConstraintLayout(context, null, 0) {

    private val binding = GoOrderItemViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Only a small bottom gap of space_2 is set, and every other side stays at zero.
        setPadding(
            0, 0,
            0, resources.getDimensionPixelSize(R.dimen.space_2)
        )
    }

    @ModelProp
    fun setImage(url: String?) {
        // The url passes through nullIfBlank unless it is null, in which case Picasso gets null.
        // The image is resized by ResizeTransformation, img_placeholder shows until loading
        // finishes, and no completion callback is passed.
        Picasso.get()
            .load(url?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(R.drawable.img_placeholder)
            .into(binding.imageView, null)
    }

    @ModelProp
    fun setTitle(title: String) {
        binding.titleView.text = title
    }

    @ModelProp
    fun setQuantity(quantity: String) {
        binding.quantityView.text = quantity
    }

    @ModelProp
    fun setTotalPrice(totalPrice: String) {
        binding.totalPriceView.text = totalPrice
    }
}
