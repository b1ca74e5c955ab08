/*
 * Provides the list row for one bank, laid out horizontally and vertically centred. Epoxy
 * generates a model from the @ModelView annotation and calls the @ModelProp setters when it binds
 * the row. They set the name text, load the logo through Picasso and attach the click listener.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.binding.list.model

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.picasso.Picasso
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewBankItemModelBinding

@ModelView
class BankItemModelView(context: Context) : LinearLayout(context) {
  /**
   * The two-argument inflate attaches the layout's children directly to this LinearLayout. The
   * orientation, gravity and padding set in init therefore apply to them.
   */
  private val binding: ViewBankItemModelBinding = ViewBankItemModelBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = HORIZONTAL
    gravity = Gravity.CENTER_VERTICAL or Gravity.START

    val padding = context.resources.getDimensionPixelSize(R.dimen.padding)
    setPadding(padding, padding, padding, padding)
  }

  @ModelProp
  fun setClickListener(listener: KeyedClickListener?) {
    // Passing null removes the listener.
    setOnClickListener(listener)
  }

  @ModelProp
  fun setImageUrl(imageUrl: String?) {
    // The URL passes through nullIfBlank first. When Picasso is given a null path, it makes no
    // request and just shows the placeholder.
    Picasso.get()
        .load(imageUrl?.nullIfBlank())
        .transform(ResizeTransformation())
        .placeholder(R.drawable.ic_loading_background)
        .into(binding.bankImage, null)
  }

  @ModelProp
  fun setName(bankName: String) {
    binding.bankName.text = bankName
  }
}
