/*
 * Builds, fills and shows the age-limit bottom sheet from a title, a description and one or two
 * labelled buttons, and returns the dialog already showing. The listeners are attached exactly as
 * given and nothing here dismisses the sheet on click, so closing it is up to the caller's
 * listener.
 */
@file:JvmName("AlcoholAgeLimitBottomSheetDialogKt")

package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.alcohol.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.DialogAlcoholAgeLimitBinding

fun Activity.showAlcoholAgeLimitDialog(
    title: String,
    description: String,
    positiveButtonContent: Pair<String, View.OnClickListener>,
    negativeButtonContent: Pair<String, View.OnClickListener>?,
    onDismiss: (() -> Unit)?,
    cancellable: Boolean
): AlcoholAgeLimitBottomSheetDialog {
    return AlcoholAgeLimitBottomSheetDialog(this).apply {
        val binding = DialogAlcoholAgeLimitBinding.inflate(LayoutInflater.from(this@showAlcoholAgeLimitDialog))
        setContentView(binding.root)

        binding.alcoholAgeLimitTitle.text = title
        binding.alcoholAgeLimitDescription.text = description
        binding.alcoholAgeLimitPositiveButton.run {
            val (buttonText, clickListener) = positiveButtonContent
            text = buttonText
            setOnClickListener(clickListener)
        }
        // A non-null pair shows the negative button with its text and listener, and null hides it
        // with GONE so it takes no space.
        negativeButtonContent?.run {
            binding.alcoholAgeLimitNegativeButton.run {
                visibility = View.VISIBLE

                val (buttonText, clickListener) = negativeButtonContent
                text = buttonText
                setOnClickListener(clickListener)
            }
        } ?: binding.alcoholAgeLimitNegativeButton.apply { visibility = View.GONE }
        setCancelable(cancellable)
        // onDismiss runs on every dismissal, including back press or outside tap when cancellable
        // is true.
        setOnDismissListener { onDismiss?.invoke() }
        show()
    }
}
