/*
 * A full-width list row whose Epoxy model supplies its data and close callback. On construction it
 * inflates its binding into itself, takes a fixed height from a dimension resource and attaches a
 * click listener to the header text.
 */
package main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.purchases.mvi.R
import ru.ralvodex.friendsclub.ui.purchases.mvi.databinding.ItemHiddenHeaderBinding
import ru.ralvodex.friendsclub.ui.purchases.mvi.main.items.PurchaseUM
import app.welretec.SwitchClickListener

@ModelView
class PurchaseHiddenHeaderItem(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  @set:ModelProp
  lateinit var model: PurchaseUM

  @set:CallbackProp
  var onCloseCallback: ((PurchaseUM) -> Unit)? = null

  /**
   * Declared before init so the binding already exists when init attaches the listener. The layout
   * is inflated with this view as its parent.
   */
  val binding = ItemHiddenHeaderBinding.inflate(LayoutInflater.from(context), this)

  init {
    // The generated model's buildView later replaces these params with a wrap-content height.
    layoutParams = ConstraintLayout.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      resources.getDimensionPixelSize(R.dimen.list_vertical_margin)
    )
    binding.hiddenHeaderText.setOnClickListener(SwitchClickListener(this, 28))
  }
}
