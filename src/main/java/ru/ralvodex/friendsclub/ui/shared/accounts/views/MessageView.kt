/*
 * Binds a message notification row with a title, text, send date and an optional action button,
 * and forwards action and delete clicks to the listeners it is given. setModel does nothing when
 * the notification is null or does not convert to a message notification, leaving the previous
 * content in place.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.MessageAction
import ru.ralvodex.friendsclub.domain.entities.notifications.toMessageNotification
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemMessageBinding

@ModelView
class MessageView(context: Context) : FrameLayout(context) {

    private val binding = ItemMessageBinding.bind(inflate(context, R.layout.item_message, this))

    init {
        setBackgroundResource(R.color.list_item_section_background)
    }

    @CallbackProp
    fun setActionClickListener(clickListener: OnClickListener?) = binding.itemMessageAction.setOnClickListener(clickListener)

    @CallbackProp
    fun setDeleteClickListener(clickListener: OnClickListener?) = binding.delete.setOnClickListener(clickListener)

    @ModelProp
    fun setModel(model: INotification?) {
        model ?: return
        val messageModel = model.toMessageNotification() ?: return

        binding.title.text = messageModel.title
        binding.message.text = messageModel.message
        // Unlike the information row, the date comes from the outer notification's at, not from
        // the converted model.
        binding.sendDate.text = context.getString(
            R.string.inbox_message,
            DateTimeFormatter.ofPattern("dd.MM.yyyy").format(model.at),
            DateTimeFormatter.ofPattern("HH:mm").format(model.at)
        )
        // The button is shown only when there is an action and a non-blank label. For example,
        // action NONE with the label Open, or any action with a null label, gives GONE.
        binding.itemMessageAction.visibility = if (messageModel.action != MessageAction.NONE
                && !messageModel.buttonName.isNullOrBlank()) View.VISIBLE else View.GONE
        // The text is set even when the button is hidden, so it may be null.
        binding.itemMessageAction.text = messageModel.buttonName
        // Closing the container on each bind resets a reused row.
        binding.container.close(false)

        val set = ConstraintSet()
        set.clone(binding.expandableLayout)
        set.applyTo(binding.expandableLayout)
    }
}
