/*
 * Epoxy view that shows one footer row from ChequeFooterData as a horizontal title and value pair.
 * The value text is optionally formatted through a string resource and colored from the model.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ChequeFooterItemBinding

@ModelView
class ChequeFooterItem @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    private val binding = ChequeFooterItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.color.division)
    }

    @ModelProp
    fun setModel(model: ChequeFooterData) {
        binding.textViewTitle.text = context.getString(model.titleResourceId)
        binding.textViewValue.text = model.valueString.let {
            // When valueStringRes is set, valueString is passed to it as the format argument;
            // otherwise the raw string is shown unchanged.
            if (model.valueStringRes != null) context.getString(model.valueStringRes, it) else it
        }
        // A null color falls back to red_text; the resource id is turned into a color int before
        // it is applied.
        val valueColorRes = model.valueColorRes ?: R.color.red_text
        binding.textViewValue.setTextColor(ContextCompat.getColor(context, valueColorRes))
    }
}
