/*
 * Epoxy card view that shows a status tier, a two-part progress bar toward the next tier, the
 * month, the amount and title for the next step, a VIP marker and a details button. At
 * construction it inflates its binding, reads both status icons' alpha values from the layout
 * before any prop can change them, and sets the rounded background. The sealed Status type decides
 * which status icons are fully opaque. Two props only store flags in public fields.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.epoxy.TextProp
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewCardInfoModelBinding

@ModelView
class CardInfoModelView(context: Context) : ConstraintLayout(context) {

    @JvmField val binding = ViewCardInfoModelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These values are captured from the inflated layout, so Buddy and Friend can restore the
     * dimmed look after a BestFriend bind has set both icons to 1.
     */
    private val inactiveUserStatusAlpha = binding.ivUserStatus.alpha
    private val inactiveBestFriendStatusAlpha = binding.ivBestFriendStatus.alpha

    @JvmField var kdPremium = false
    @JvmField var cardEnabled = false

    init {
        setBackgroundResource(R.drawable.card_info_rounded_bg)
    }

    @ModelProp
    fun setUserStatusIcon(status: Status) {
        when(status) {
            // Buddy restores the status icons to their inflated alpha
            Status.Buddy -> {
                binding.ivUserStatus.alpha = inactiveUserStatusAlpha
                binding.ivBestFriendStatus.alpha = inactiveBestFriendStatusAlpha
            }
            Status.Friend -> {
                binding.ivUserStatus.alpha = 1f
                binding.ivBestFriendStatus.alpha = inactiveBestFriendStatusAlpha
            }
            Status.BestFriend -> {
                // BestFriend reuses the Friend branch for the user icon and then sets the
                // best-friend icon to 1. The order matters, because the Friend branch resets that
                // icon to its inactive alpha.
                setUserStatusIcon(Status.Friend)
                binding.ivBestFriendStatus.alpha = 1f
            }
        }
    }

    /**
     * With only three objects in the sealed type, the when in setUserStatusIcon is exhaustive
     * without an else.
     */
    sealed class Status {
        object Buddy : Status()
        object Friend : Status()
        object BestFriend : Status()
    }

    @TextProp
    fun setUserStatus(userStatus: CharSequence?) {
        binding.tvUserStatus.text = userStatus
    }

    @ModelProp
    fun setMonth(month: String) {
        binding.tvMonth.text = month
    }

    @ModelProp
    fun setProgress(progress: Int) {
        // Values up to 200 are split across two bars. For example, 150 sets pbStatus to 100 and
        // pbStatusSecondary to 50, while 60 gives 60 and 0. Any value above 200 throws before
        // either bar changes.
        if (progress > 200) {
            throw IllegalArgumentException("progress should be in range of 0..200")
        }
        if (progress > 100) {
            binding.pbStatus.progress = 100
            binding.pbStatusSecondary.progress = progress - 100
        } else {
            binding.pbStatus.progress = progress
            binding.pbStatusSecondary.progress = 0
        }
    }

    @ModelProp
    fun setAmountUntilNext(amount: String) {
        binding.tvAmountUntilNext.text = amount
    }

    @ModelProp
    fun setNextStatusTitle(title: String?) {
        binding.tvStatusUntilNext.text = title
    }

    @ModelProp
    fun setVipStatus(isVip: Boolean) {
        if (isVip) {
            setBackgroundResource(R.drawable.card_info_vip_rounded_bg)
        }
        binding.vipStatus.isVisible = isVip
    }

    @ModelProp
    fun setIsKdPremium(isKdPremium: Boolean) {
        this.kdPremium = isKdPremium
    }

    @ModelProp
    fun setStatusGroupIsVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the group's space, so views constrained to it do not
        // move.
        binding.statusGroup.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    @ModelProp
    fun setCardEnabled(enabled: Boolean) {
        cardEnabled = enabled
    }

    @CallbackProp
    fun setDetailsButtonClickListener(listener: OnClickListener?) {
        // Epoxy may pass null here, which removes the button's listener.
        binding.btnDetails.setOnClickListener(listener)
    }
}
