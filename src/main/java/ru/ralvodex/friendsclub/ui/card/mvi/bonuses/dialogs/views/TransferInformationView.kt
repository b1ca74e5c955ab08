/*
 * Centered vertical block showing an image, a title and an optional description, each filled by
 * its own setter after the layout is inflated in init.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.dialogs.views

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import ru.ralvodex.friendsclub.ui.card.mvi.R
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewBonusTransferInformationBinding

class TransferInformationView : LinearLayout {

    private val binding: ViewBonusTransferInformationBinding

    constructor(context: Context) : super(context, null, 0)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bonus_transfer_information, this)
        binding = ViewBonusTransferInformationBinding.bind(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER
        orientation = VERTICAL
    }

    fun setDescription(text: String?) {
        // A null description is hidden with GONE, so it takes no space. An empty string still
        // leaves the view visible.
        binding.description.visibility = if (text != null) View.VISIBLE else View.GONE
        binding.description.text = text
    }

    fun setImage(@DrawableRes imageResId: Int) {
        binding.image.setImageResource(imageResId)
    }

    fun setTitle(title: String) {
        binding.title.text = title
    }
}
