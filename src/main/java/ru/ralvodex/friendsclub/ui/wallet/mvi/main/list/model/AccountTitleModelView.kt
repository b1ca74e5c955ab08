/*
 * Epoxy list item showing a title and an optional, clickable account count; Epoxy builds its model
 * from the annotated setters, and the layout fills the parent's height while wrapping its width.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.ModelView.Size
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.AccountTitleModelBinding

@ModelView(autoLayout = Size.WRAP_WIDTH_MATCH_HEIGHT)
class AccountTitleModelView(context: Context) : FrameLayout(context) {

  private val binding = AccountTitleModelBinding.inflate(LayoutInflater.from(context), this)

  @TextProp
  fun setTitle(title: CharSequence?) {
    binding.title.text = title
  }

  @TextProp
  fun setCountText(text: CharSequence?) {
    // A null, empty or whitespace-only count hides the count view; the text is still assigned, so
    // a null clears it.
    binding.accountCount.isVisible = !text.isNullOrBlank()
    binding.accountCount.text = text
  }

  @CallbackProp
  fun setCountClickListener(onClickListener: View.OnClickListener?) {
    // Passing null removes any earlier click handler.
    binding.accountCount.setOnClickListener(onClickListener)
  }
}
