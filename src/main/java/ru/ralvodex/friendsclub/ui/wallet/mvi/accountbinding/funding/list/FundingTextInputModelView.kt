/*
 * EditText for Epoxy lists that keeps the caret out of the last two characters of its text.
 * setContent stores the pair's second value as currency before setting the first as text, so a
 * text watcher reacting to that setText already sees the new currency.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.funding.list

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView
class FundingTextInputModelView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
  var currency: String? = null

  @set:CallbackProp
  var afterTextChangedListener: ((String) -> Unit)? = null

  //  will run everytime the cursor moves, so we have a chance to keep it
  //  out of the last two characters of the text
  override fun onSelectionChanged(selStart: Int, selEnd: Int) {
    // The limit is the text length minus 2, never below 0. For example, the text "12 $" gives 4 -
    // 2 = 2, so a caret at 4 moves to 2; empty or null text gives 0.
    text
      ?.let { t ->
        if (t.isNotEmpty())
          t.count()
        else
          2
      }
      ?.minus(2)
      .let { indexLeft ->
        (indexLeft ?: 0).coerceAtLeast(0)
      }
      .let { index ->
        if (selStart > index) {
          setSelection(index, index)
          super.onSelectionChanged(index, index)
        } else super.onSelectionChanged(selStart, selEnd)
      }
  }

  @ModelProp
  fun setContent(contentToCurrency: Pair<String, String>) {
    currency = contentToCurrency.second
    setText(contentToCurrency.first)
  }
}
