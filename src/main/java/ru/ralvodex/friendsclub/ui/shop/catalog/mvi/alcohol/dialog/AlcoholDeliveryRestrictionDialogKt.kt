/*
 * Builds, fills and shows the delivery-restriction bottom sheet with a title, an optional
 * description and two labelled buttons, and returns the dialog already showing. Unlike the
 * age-limit sheet, both buttons are always present and setCancelable is never called.
 */
@file:JvmName("AlcoholDeliveryRestrictionDialogKt")

package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogAlcoholDeliveryRestrictionBinding

fun Activity.showAlcoholDeliveryRestrictionDialog(
    title: String,
    description: String?,
    positiveButtonContent: Pair<String, View.OnClickListener>,
    negativeButtonButtonContent: Pair<String, View.OnClickListener>,
    onDismiss: (() -> Unit)?,
): AlcoholDeliveryRestrictionDialog {
    return AlcoholDeliveryRestrictionDialog(this).apply {
        val binding = DialogAlcoholDeliveryRestrictionBinding.inflate(
            LayoutInflater.from(this@showAlcoholDeliveryRestrictionDialog)
        )
        setContentView(binding.root)

        binding.alcoholDeliveryRestrictionTitle.text = title
        binding.alcoholDeliveryRestrictionDescription.run {
            // A null description hides the view with GONE so no blank gap remains, and the null
            // text then leaves it empty.
            visibility = if (description != null) View.VISIBLE else View.GONE
            text = description
        }
        binding.alcoholDeliveryRestrictionPositiveButton.run {
            val (buttonText, clickListener) = positiveButtonContent
            text = buttonText
            setOnClickListener(clickListener)
        }
        // Both pairs are required, so this button is never hidden.
        binding.alcoholDeliveryRestrictionNegativeButton.run {
            val (buttonText, clickListener) = negativeButtonButtonContent
            text = buttonText
            setOnClickListener(clickListener)
        }
        // The listener is set before show, so it covers every dismissal, cancel included.
        setOnDismissListener { onDismiss?.invoke() }
        show()
    }
}
