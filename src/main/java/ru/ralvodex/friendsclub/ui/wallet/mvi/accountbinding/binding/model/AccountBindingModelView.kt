/*
 * Provides a vertical Epoxy view that shows a header description, a bank name and a bank image.
 * Texts come through @TextProp setters. The image is loaded with Picasso.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.model

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewAccountBindingModelBinding

@ModelView
class AccountBindingModelView @JvmOverloads constructor(
    context: Context,
) : LinearLayout(context, null, 0) {

  /**
   * This is the same merge-style inflate as the bank row, so the layout's children sit directly in
   * this vertical LinearLayout.
   */
  val binding = ViewAccountBindingModelBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = LinearLayout.VERTICAL
  }

  @TextProp
  fun setHeaderDescription(headerDescription: CharSequence?) {
    binding.headerDescription.text = headerDescription
  }

  @TextProp
  fun setBankName(bankName: CharSequence?) {
    binding.bankName.text = bankName
  }

  @ModelProp
  fun setImage(imageUri: String?) {
    Picasso.get()
        .load(imageUri?.nullIfBlank())
        .transform(ResizeTransformation())
        .placeholder(R.drawable.ic_loading_background)
        .error(R.drawable.ic_loading_background)
        .into(binding.bankImage, null)
  }
}
