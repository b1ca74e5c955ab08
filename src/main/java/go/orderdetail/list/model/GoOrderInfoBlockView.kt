/*
 * Epoxy model view for an info block with an icon, a name and a description. The name can be given
 * as literal text or as a string resource, and both setters write the same view.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoViewInfoBlockBinding

@ModelView
internal class GoOrderInfoBlockView(context: Context) : ConstraintLayout(context, null, 0) {

    private val binding = GoViewInfoBlockBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Padding is vertical only: space_8 above and space_40 below.
        setPadding(
            0, resources.getDimensionPixelSize(R.dimen.space_8),
            0, resources.getDimensionPixelSize(R.dimen.space_40)
        )
    }

    @ModelProp
    fun setIconRes(@DrawableRes imageResId: Int) {
        binding.iconView.setImageResource(imageResId)
    }

    @ModelProp
    fun setName(name: String) {
        binding.nameView.text = name
    }

    /**
     * This overload takes a string resource id and resolves it through setText, writing the same
     * name view as the String overload.
     */
    @ModelProp
    fun setName(@StringRes stringRes: Int) {
        binding.nameView.setText(stringRes)
    }

    @ModelProp
    fun setDescription(description: String) {
        binding.descriptionView.text = description
    }
}
