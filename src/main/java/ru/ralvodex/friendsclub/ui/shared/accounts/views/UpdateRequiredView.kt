/*
 * Shows a fixed update-required row for an Epoxy list, with an action button and a delete area
 * revealed by swiping. The constructor inflates item_update_required and binds the children once.
 * Epoxy then sets the listeners and calls setModel, which only closes the swipe layout.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.chauthai.swipereveallayout.SwipeRevealLayout
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemUpdateRequiredBinding

@ModelView
class UpdateRequiredView(
    context: Context,
) : FrameLayout(context, null, 0) {
    private val binding: ItemUpdateRequiredBinding

    init {
        // Children are attached here so that bindViews can find them.
        LayoutInflater.from(context).inflate(R.layout.item_update_required, this)
        binding = bindViews()
        setBackgroundResource(R.color.selectable_white_background)
    }

    private fun bindViews(): ItemUpdateRequiredBinding {
        // Each lookup is typed by the variable it is assigned to; a child of another type fails
        // with a cast error instead of the missing-view message.
        val actionButton: Button = requireChild(R.id.item_update_action)
        val deleteLayout: FrameLayout = requireChild(R.id.item_update_delete)
        // The text views are required by the layout but not kept in the binding
        requireChild<TextView>(R.id.item_update_header)
        val swipeRevealLayout: SwipeRevealLayout = requireChild(R.id.item_update_swipe)
        requireChild<TextView>(R.id.item_update_text)
        return ItemUpdateRequiredBinding(this, actionButton, deleteLayout, swipeRevealLayout)
    }

    // Every child of the layout is required; a missing one fails with its resource name
    private fun <T : View> requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    @CallbackProp
    fun setActionClickListener(clickListener: OnClickListener?) {
        binding.actionButton.setOnClickListener(clickListener)
    }

    @CallbackProp
    fun setDeleteClickListener(clickListener: OnClickListener?) {
        binding.deleteLayout.setOnClickListener(clickListener)
    }

    @ModelProp
    fun setModel(id: String) {
        binding.swipeRevealLayout.close(false)
    }
}
