/*
 * Epoxy model view for one button inside a frame, with its background color, progress state and
 * click handler each set by its own model property. Epoxy calls these setters when it binds a
 * model, so the view holds no state beyond the inflated binding.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.utils.contextColor
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderDetailButtonBinding

@ModelView
internal class GoOrderDetailButton(context: Context) : FrameLayout(context, null, 0) {

    private val binding = GoOrderDetailButtonBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setBgColor(@ColorRes bgColor: Int?) {
        // A null color clears the background, so a reused view does not keep its earlier color.
        if (bgColor != null) {
            setBackgroundColor(context.contextColor(bgColor))
        } else {
            background = null
        }
    }

    @ModelProp
    fun setLoading(isLoading: Boolean) {
        // The progress flag is set on the inner button, not on this frame.
        binding.button.showProgress = isLoading
    }

    @CallbackProp
    fun setClickListener(listener: View.OnClickListener?) {
        // The listener goes on the inner button, not on the frame, so only the button itself
        // reacts to taps.
        binding.button.setOnClickListener(listener)
    }
}
