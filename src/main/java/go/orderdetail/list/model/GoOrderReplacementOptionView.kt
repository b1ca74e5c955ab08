/*
 * Epoxy model view that shows one line of replacement-option text through setDescription, with no
 * other state or styling.
 */
package go.orderdetail.list.model

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.GoOrderReplacementOptionViewBinding

@ModelView
internal class GoOrderReplacementOptionView(context: Context) : LinearLayoutCompat(context, null, 0) {

    private val binding = GoOrderReplacementOptionViewBinding.inflate(LayoutInflater.from(context), this)

    @ModelProp
    fun setDescription(name: String) {
        binding.textView.text = name
    }
}
