/*
 * Epoxy view that shows the owner name and card number from a Cheque in a white vertical block,
 * with an optional header section.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.cheque.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.entities.history.Cheque
import ru.ralvodex.friendsclub.ui.history.mvi.R
import ru.ralvodex.friendsclub.ui.history.mvi.databinding.ChequeHeaderItemBinding

@ModelView
class ChequeHeaderItem @JvmOverloads constructor(
    context: Context
) : LinearLayout(context) {

    private val binding = ChequeHeaderItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        setBackgroundResource(R.color.whiteBackground)
    }

    @ModelProp
    fun setModel(model: Cheque) {
        // The header section is shown only when showHeader is exactly true; any other value hides
        // it.
        binding.chequeHeaderItemHeader.isVisible = model.showHeader == true
        binding.textUserName.text = model.ownerName
        binding.textUserCard.text = model.cardNumber
    }
}
