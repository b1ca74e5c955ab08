/*
 * Card for the empty state that inflates a fixed layout into itself and takes its corner radius,
 * elevation and dark background from resources. It declares no props, so Epoxy treats it as a
 * static item.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.tickets.list.model

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewShowcaseLayoutEmptyBinding

/**
 * The generated model gives it match-parent width and wrap-content height.
 */
@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ShowcaseEmptyModelView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

  init {
    ViewShowcaseLayoutEmptyBinding.inflate(LayoutInflater.from(context), this)
    radius = resources.getDimension(R.dimen.cornerRadius)
    cardElevation = resources.getDimension(R.dimen.cardElevation)
    setCardBackgroundColor(ContextCompat.getColor(context, R.color.dark))
  }
}
