/*
 * Error card that inflates its fixed layout into itself and applies the shared corner radius,
 * elevation and dark background. It exposes one Epoxy prop, a click listener set on the whole
 * card.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewShowcaseLayoutErrorBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShowcaseErrorModelView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  init {
    ViewShowcaseLayoutErrorBinding.inflate(LayoutInflater.from(context), this)
    radius = resources.getDimension(R.dimen.cornerRadius)
    cardElevation = resources.getDimension(R.dimen.cardElevation)
    setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark))
  }

  /**
   * The generated model compares this prop only by whether it is null, so a new non-null listener
   * does not by itself cause a rebind.
   */
  @ModelProp
  fun setClickListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
  }

}
