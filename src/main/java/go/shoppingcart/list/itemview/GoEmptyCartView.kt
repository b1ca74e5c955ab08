/*
 * Shows the empty-cart state: an image above the title, a message and two optional buttons. Each
 * button is visible only while it has a click listener.
 */
package go.shoppingcart.list.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoEmptyCartViewBinding

class GoEmptyCartView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null
): ConstraintLayout(context, attrs, 0) {

    private val binding =
        GoEmptyCartViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundColor(context.contextColor(R.color.color_app_background))
    }

    fun setImageResId(@DrawableRes imageResId: Int) {
        // Draws the image as the title's top compound drawable at its own size. The 0 values leave
        // the other sides empty.
        binding.title.setCompoundDrawablesWithIntrinsicBounds(0, imageResId, 0, 0)
    }

    fun setTitle(title: String?) {
        binding.title.text = title
    }

    fun setMessage(message: String?) {
        binding.message.text = message
    }

    fun setButtonClickListener(listener: View.OnClickListener?) {
        with(binding) {
            // Passing null clears the listener and also hides the button, so callers show it only
            // by giving a listener.
            button.setOnClickListener(listener)
            button.isVisible = listener != null
        }
    }

    fun setButtonBackClickListener(listener: View.OnClickListener?) {
        with(binding) {
            backButton.isVisible = listener != null
            backButton.setOnClickListener(listener)
        }
    }
}
