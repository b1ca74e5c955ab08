/*
 * Shows the inbox section header, choosing the read or unread messages title from a single Boolean
 * Epoxy property.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.widget.FrameLayout
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.NotificationHeaderBinding

@ModelView
class NotificationHeaderView(context: Context) : FrameLayout(context) {

    private val binding = NotificationHeaderBinding.bind(inflate(context, R.layout.notification_header, this))

    @ModelProp
    fun setModel(read: Boolean) {
        // True selects the read-messages header and false the unread one; there is no third state.
        binding.textView.setText(
            if (read) R.string.inbox_read_messages_header
            else R.string.inbox_unread_messages_header
        )
    }
}
