/*
 * A horizontal, full-width option row for Epoxy: a name, a selection tick and a loading
 * placeholder that replaces the name while data loads.
 */
package go.ordering.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shop.mvi.R
import ru.ralvodex.friendsclub.ui.shop.mvi.databinding.ViewOrderCreationDialogListElementBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class OrderCreationListElementModelView (
    context: Context
) : LinearLayoutCompat(context, null, 0){

  private val binding = ViewOrderCreationDialogListElementBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = HORIZONTAL
  }

  @ModelProp
  fun setName(name: String) {
    binding.name.text = name
  }

  @ModelProp
  fun setOptionSelected(isSelected: Boolean) {
    // Selected rows show ic_done and all other rows show ic_done_disabled.
    binding.selectionIcon.setImageResource(if (isSelected) R.drawable.ic_done else R.drawable.ic_done_disabled)
  }

  /**
   * The name and the placeholder are always opposite: loading true shows only the placeholder,
   * false shows only the name.
   */
  @ModelProp
  fun setLoading(loading: Boolean) {
    binding.name.visibility = if (loading) View.GONE else View.VISIBLE
    binding.placeholder.visibility = if (loading) View.VISIBLE else View.GONE
  }

  /**
   * The listener is set on the whole row, and a null listener clears it.
   */
  @ModelProp
  fun setClickListener(clickListener: OnClickListener?) {
    this.setOnClickListener(clickListener)
  }
}
