/*
 * Binds one invitation row, taken either from a notification or directly from an InvitationModel,
 * together with a loading flag. setModel maps the invitation status to a status label, its colour,
 * the action button's text and whether the action and mark buttons show. It then applies the
 * loading state, which hides the action and starts the progress indicator. Only rows built from a
 * notification allow dragging the container.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.views

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationModel
import ru.ralvodex.friendsclub.domain.entities.invitations.InvitationStatus
import ru.ralvodex.friendsclub.domain.entities.notifications.INotification
import ru.ralvodex.friendsclub.domain.entities.notifications.toInvitationNotification
import ru.ralvodex.friendsclub.ui.core.utils.setTextColorRes
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.R
import ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding.ItemInvitationBinding
import ru.ralvodex.friendsclub.ui.shared.accounts.shared.Progressable
import timber.log.Timber

@ModelView
class InvitationView(context: Context) : FrameLayout(context) {

    private val binding = ItemInvitationBinding.bind(inflate(context, R.layout.item_invitation, this))

    init {
        setBackgroundResource(R.color.list_item_section_background)
    }

    @CallbackProp
    fun setActionClickListener(clickListener: OnClickListener?) = binding.action.setOnClickListener(clickListener)

    @CallbackProp
    fun setDeleteClickListener(clickListener: OnClickListener?) = binding.delete.setOnClickListener(clickListener)

    @CallbackProp
    fun setMarkClickListener(clickListener: OnClickListener?) = binding.itemInvitationMark.setOnClickListener(clickListener)

    @ModelProp
    fun setModel(model: Progressable<Any?>) {
        // The wrapped value is Any?, so the same view serves both notifications and plain
        // invitations. The loading flag comes from the Progressable wrapper.
        val (model, loading) = model

        val invitationNotification = if (model is INotification) {
            model.toInvitationNotification().invitation
        } else if (model is InvitationModel) {
            model
        } else {
            // Any other type leaves the row showing whatever it displayed before.
            return
        }

        // The colour is reset to black first because ACCEPTED and UNKNOWN change it, and a reused
        // row would otherwise stay green or red.
        binding.itemInvitationStatus.setTextColorRes(R.color.color_black)
        binding.phone.text = if (invitationNotification.outgoing)
            context.getString(R.string.you_sent_invite_to, invitationNotification.target)
        else
            context.getString(R.string.you_was_invite_for, invitationNotification.target)

        // Both flags start false, so a status that does not set them hides the mark and the
        // action. For example, REJECTED shows the mark but no action, and ACCEPTED shows neither.
        var markVisibility = false
        var actionVisible = false

        when (invitationNotification.status) {
            InvitationStatus.REJECTED -> {
                binding.itemInvitationStatus.setText(R.string.invitation_deleted)
                markVisibility = true
            }

            InvitationStatus.AWAITING_TARGET -> {
                binding.itemInvitationStatus.setText(R.string.invitation_awaiting)

                // An invitation awaiting its target can only be accepted from the receiving side.
                if (invitationNotification.incoming) {
                    binding.action.setText(R.string.invitation_accept)
                    actionVisible = true
                }
            }

            InvitationStatus.ACCEPTED -> {
                binding.itemInvitationStatus.setText(R.string.invitation_accepted)
                binding.itemInvitationStatus.setTextColorRes(R.color.color_green)
            }

            InvitationStatus.AWAITING_CODE -> {
                binding.itemInvitationStatus.setText(R.string.invitation_awaiting)
                binding.action.setText(R.string.invitation_send_reminder)
                actionVisible = true
            }

            InvitationStatus.EXPIRED -> {
                // Даем возможность отправить напоминание
                actionVisible = invitationNotification.outgoing
                binding.itemInvitationStatus.setText(R.string.invitation_expired)
                binding.action.setText(R.string.invitation_send_reminder)
                markVisibility = true
            }

            InvitationStatus.BURNED -> {
                // Даем возможность отправить приглашение
                actionVisible = invitationNotification.outgoing
                binding.itemInvitationStatus.setText(R.string.invitation_burned)
                binding.action.setText(R.string.invitation_send)
                markVisibility = true
            }

            InvitationStatus.UNKNOWN -> {
                binding.itemInvitationStatus.setText(R.string.invitation_status_unknown)
                binding.itemInvitationStatus.setTextColorRes(R.color.color_red)
            }
        }

        binding.itemInvitationMark.visibility = if (markVisibility) View.VISIBLE else View.GONE

        binding.itemInvitationStatus.visibility = View.VISIBLE
        // INVISIBLE rather than GONE keeps the action's space in the layout. Loading overrides the
        // status: an outgoing EXPIRED invitation with loading true shows the progress and no
        // reminder button.
        binding.action.visibility = if (!loading && actionVisible) View.VISIBLE else View.INVISIBLE

        binding.actionContainer.requestLayout()

        // Progress is hidden first so a reused row drops an earlier loading state. It is shown
        // again only when loading is true.
        binding.itemInvitationProgress.visibility = View.GONE

        if (loading) {
            binding.itemInvitationProgress.visibility = View.VISIBLE
            // ProgressBar.startAnimation() is hidden, so it is called via reflection
            try {
                val startAnimation = ProgressBar::class.java.getDeclaredMethod("startAnimation")
                startAnimation.isAccessible = true
                startAnimation.invoke(binding.itemInvitationProgress)
            } catch (e: Exception) {
                // A failed reflective call is only logged; the progress stays visible and binding
                // continues.
                Timber.e(e)
            }
        }

        binding.sendDate.text = context.getString(
            R.string.inbox_message,
            DateTimeFormatter.ofPattern("dd.MM.yyyy").format(invitationNotification.at),
            DateTimeFormatter.ofPattern("HH:mm").format(invitationNotification.at)
        )

        // The drag lock is set on every bind because the same view is reused for both kinds of
        // source.
        if (model is INotification) {
            binding.container.setLockDrag(false)
        } else {
            binding.container.setLockDrag(true)
        }

        // The container is closed and focused on every bind so a reused row does not keep state
        // from the item it showed before.
        binding.container.close(false)
        binding.container.requestFocus()

        // The expandable layout's current constraints are cloned and applied back to it.
        val set = ConstraintSet()
        set.clone(binding.expandableLayout)
        set.applyTo(binding.expandableLayout)
    }
}
