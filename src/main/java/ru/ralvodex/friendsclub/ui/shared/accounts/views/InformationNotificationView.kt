/*
 * Binds an information notification row with a title, a message, the send date and time, and an
 * action button, and forwards action and delete clicks to the listeners it is given. setModel
 * changes nothing unless the notification converts to an information notification that carries an
 * inner model. Each bind also closes the row's container and reapplies the constraints of its
 * expandable layout.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toInformationNotification
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemInformationMessageBinding

@ModelView
class InformationNotificationView(context: Context) : FrameLayout(context) {

    private val binding = ItemInformationMessageBinding.bind(inflate(context, R.layout.item_information_message, this))

    init {
        setBackgroundResource(R.color.list_item_section_background)
    }

    @CallbackProp
    fun setActionClickListener(clickListener: OnClickListener?) = binding.action.setOnClickListener(clickListener)

    @CallbackProp
    fun setDeleteClickListener(clickListener: OnClickListener?) = binding.delete.setOnClickListener(clickListener)

    @CallbackProp
    fun setModel(model: INotification?) {
        model ?: return
        // Three early returns keep the previous content: a null notification, a failed conversion,
        // or a conversion without an inner model.
        val invitationNotification = model.toInformationNotification() ?: return
        val innerModel = invitationNotification.model
        innerModel ?: return

        binding.title.text = innerModel.notificationTitle
        binding.message.text = innerModel.notificationMessage
        binding.sendDate.text = context.getString(
            R.string.inbox_message,
            DateTimeFormatter.ofPattern("dd.MM.yyyy").format(innerModel.at),
            DateTimeFormatter.ofPattern("HH:mm").format(innerModel.at)
        )
        // A null or blank button name, such as "  ", falls back to the accounts_details string.
        binding.action.text = innerModel.notificationButtonName?.takeIf { it.isNotBlank() }
            ?: context.getString(R.string.accounts_details)

        // The container is closed on every bind so a reused row does not keep the state of an
        // earlier item.
        binding.container.close(false)

        val set = ConstraintSet()
        set.clone(binding.expandableLayout)
        set.applyTo(binding.expandableLayout)
    }
}
