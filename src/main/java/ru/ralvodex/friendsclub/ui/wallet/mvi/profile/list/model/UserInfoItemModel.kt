/*
 * A list row view that Epoxy fills through its annotated setters. It lays its inflated content out
 * vertically with side and top padding, and it puts the title and the value into two separate text
 * views.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.profile.list.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewUserInfoItemModelBinding

@ModelView
class UserInfoItemModel
@JvmOverloads
constructor(
    context: Context
) : LinearLayout(context, null, 0) {
    // Passing this as the root attaches the inflated layout directly into the row.
    val binding = ViewUserInfoItemModelBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.text_padding_top)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.text_padding_side)

        // The same top padding is used for the bottom, and the side padding for both sides.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    @ModelProp
    fun setValue(value: String): Unit = with(binding) {
        cardMainUserData.text = value
    }

    @TextProp
    fun setTitle(title: CharSequence?): Unit = with(binding) {
        cardMainUserDataDescription.text = title
    }
}
