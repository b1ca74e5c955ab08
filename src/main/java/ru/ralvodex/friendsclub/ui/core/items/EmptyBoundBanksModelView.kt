/*
 * Epoxy view that shows the text from setText inside an inflated layout, on the
 * empty_bound_banks_list_bg background.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.core.R
import ru.ralvodex.friendsclub.ui.core.databinding.ViewEmptyBoundBanksModelBinding

@ModelView
class EmptyBoundBanksModelView(context: Context) : ConstraintLayout(context, null, 0) {
    private val binding: ViewEmptyBoundBanksModelBinding = ViewEmptyBoundBanksModelBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setText(text: CharSequence) {
        binding.text.text = text
    }

    init {
        setBackgroundResource(R.drawable.empty_bound_banks_list_bg)
        // One pixel size, default_large_padding, pads all four sides; setPadding takes pixels, so
        // getDimensionPixelSize converts the dimen first.
        resources.getDimensionPixelSize(R.dimen.default_large_padding).let { px ->
            setPadding(px, px, px, px)
        }
    }
}
