/*
 * Builds chip views in code and maps notification variants to display data. createChipView makes a
 * clickable text chip, styled by whether the chip is selected. mapNotificationType turns a
 * notification into a message with an optional icon and an optional color resource.
 */
@file:JvmName("GlobalKt")

package ru.ralvodex.friendsclub.ui.card.mvi.utils

import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.textview.MaterialTextView
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.friendsclub.ui.card.mvi.R
import tickets.entities.Chip
import tickets.entities.ShowcaseUi

fun ScopedMviController<*, *, *>.createChipView(
    chip: Chip,
    margin: Int,
    padding: Int,
    clickListener: (Chip) -> Unit
): MaterialTextView {

    // activity!! requires the controller to be attached to an activity, or this throws.
    return MaterialTextView(activity!!).apply {
        id = View.generateViewId()
        val height = this.resources.getDimensionPixelSize(R.dimen.material_text_view_height)
        // Width wraps the text and height comes from a dimension resource; only the left margin is
        // set, and the other three stay zero.
        layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            height
        ).apply {
            setMargins(margin, 0, 0, 0)
        }
        setPadding(padding, 0, padding, 0)
        gravity = Gravity.CENTER_VERTICAL

        // Selected chips get the Body2Primary style with the selected background; the others get
        // Body1Medium with the plain rounded background.
        val (textAppearanceRes, backgroundRes) =  if (chip.selected) R.style.TextAppearance_Spar_Body2Primary to
                R.drawable.bg_rounded_chip_selected
        else R.style.TextAppearance_Spar_Body1Medium to
                R.drawable.bg_rounded_chip


        text = chip.title
        setTextAppearance(textAppearanceRes)
        setBackgroundResource(backgroundRes)

        setOnClickListener { clickListener(chip) }
    }
}

fun mapNotificationType(notification: ShowcaseUi.NotificationType): Triple<String, Int?, Int?> {
    // The Triple is (message, drawable, color); InsufficientFunds gives null for both resources,
    // so callers must handle a missing icon and color.
    return when (notification) {
        is ShowcaseUi.NotificationType.InsufficientFunds ->
            Triple<String, Int?, Int?>(notification.message, null, null)
        is ShowcaseUi.NotificationType.NotificationCenter -> {
            Triple(
                notification.message, R.drawable.ic_deals_40dp, R.color.color_deals_notification
            )
        }
        is ShowcaseUi.NotificationType.TicketsScreen -> {
            Triple(
                notification.message, R.drawable.ic_wallet_40, R.color.color_deals_notification
            )
        }
    }
}
