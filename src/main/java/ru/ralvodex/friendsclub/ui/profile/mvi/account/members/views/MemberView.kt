/*
 * Renders one member row. The init block inflates the item layout into this ConstraintLayout and
 * binds it. setModel fills the views from a MemberModel and stores it. setClickListener wires a
 * click that hands that stored member to the callback, so setModel must run before a click
 * arrives.
 */
package ru.ralvodex.friendsclub.ui.profile.mvi.account.members.views

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import ru.ralvodex.friendsclub.domain.shared.accounts.model.MemberModel
import ru.ralvodex.friendsclub.ui.profile.mvi.R
import ru.ralvodex.friendsclub.ui.profile.mvi.databinding.ItemMembersViewBinding

@ModelView
class MemberView(
    context: Context
) : ConstraintLayout(context, null, 0) {

    private val binding: ItemMembersViewBinding

    init {
        // Inflation has to come before bind, since bind looks up the child views already attached
        // to this layout.
        inflate(context, R.layout.item_members_view, this)
        binding = ItemMembersViewBinding.bind(this)
        setBackgroundResource(R.color.bg_default_page_item)
        // The same horizontal page margin is reused for all four sides.
        val padding = resources.getDimensionPixelSize(R.dimen.page_margin_horizontal)
        setPadding(padding, padding, padding, padding)

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @ModelProp
    fun setModel(model: MemberModel) {
        member = model
        with(binding) {
            // The user's own card shows the heart icon and the profile label instead of a name,
            // and only it shows the card group.
            if (member.isMyCard) {
                memberImage.setImageResource(R.drawable.ic_heart_solid)
                memberName.text = context.getText(R.string.profile_id)
            } else {
                memberImage.setImageDrawable(null)
                // The name is trimmed before display. A name of only spaces, such as "   ", falls
                // back to the no-name stub, while " Ann " shows as "Ann".
                memberName.text = member.memberName.trim().isBlank().let { isBlank ->
                    if (isBlank)
                        context.getString(R.string.profile_no_name_stub)
                    else member.memberName.trim()
                }

            }
            itemMembersViewGroupCard.visibility = if (member.isMyCard) View.VISIBLE else View.GONE
            cardNumberMine.text = member.cardNumber
            itemMembersViewIsMainCard.visibility = if (member.isMainCard) View.VISIBLE else View.GONE
            phoneNumberMine.text = member.phoneNumber
        }
    }

    /**
     * Read by the click listener at click time, so a click before setModel throws
     * UninitializedPropertyAccessException.
     */
    lateinit var member: MemberModel

    @CallbackProp
    fun setClickListener(listener: ((member: MemberModel) -> Unit)?) {
        // A null listener clears any click handler left on a recycled view from its earlier
        // binding.
        if (listener == null) {
            setOnClickListener(null)
        } else {
            setOnClickListener { listener(member) }
        }
    }

}
