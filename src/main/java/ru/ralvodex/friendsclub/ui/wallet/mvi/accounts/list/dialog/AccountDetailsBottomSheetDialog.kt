/*
 * Builds a bottom sheet that shows a bank's icon and title above an optional list of Epoxy models.
 * Everything is wired in the constructor. The binding is inflated and set as content, and the icon
 * is loaded asynchronously with Picasso. When models are given, an EpoxyRecyclerView is created,
 * styled and added to the sheet's container.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.accounts.list.dialog

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.squareup.picasso.Picasso
import bottomsheet.BottomSheetShowListener
import ru.ralvodex.friendsclub.domain.core.util.ResizeTransformation
import ru.ralvodex.friendsclub.ui.core.epoxy.decorator.DividerDecoratorVertical
import ru.ralvodex.friendsclub.ui.core.utils.nullIfBlank
import ru.ralvodex.friendsclub.ui.wallet.mvi.R
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewAccountDetailsDialogBinding
import java.util.ArrayList

class AccountDetailsBottomSheetDialog(
    context: Context,
    models: List<EpoxyModel<*>>?,
    title: String?,
    imageLink: String?,
    divider: Drawable?
) : BottomSheetDialog(context) {
    /**
     * Assigned once in init and exposed so callers can reach the inflated views.
     */
    val binding: ViewAccountDetailsDialogBinding

    companion object {
        const val defaultState = 0
    }


    init {
        binding = ViewAccountDetailsDialogBinding.inflate(LayoutInflater.from(context))

        setContentView(binding.root)


        setOnShowListener(BottomSheetShowListener(this, 9))

        // The link passes through nullIfBlank before loading. Picasso shows the ic_bank
        // placeholder until the image arrives, and a null path leaves only the placeholder.
        Picasso.get().load(imageLink?.nullIfBlank())
            .transform(ResizeTransformation())
            .placeholder(R.drawable.ic_bank)
            .into(binding.icon, null)
        binding.title.text = title
        // With null models no list is added, so the sheet shows only the icon and title.
        models?.let {
            binding.bottomSheetContainer.addView(EpoxyRecyclerView(context).apply {
                // A generated id gives the new view a distinct id within the dialog's hierarchy.
                id = View.generateViewId()
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // A divider decoration is added only when a drawable is given.
                divider?.let { addItemDecoration(DividerDecoratorVertical(it)) }
                setBackgroundResource(R.color.colorPrimaryDarkBackground)
                layoutManager = LinearLayoutManager(context)
                setModels(it)
            })
        }
    }

    /**
     * Holds the same values the dialog's constructor takes.
     */
    class Builder {
        var title: String? = null
        var imageLink: String? = null
        var models: List<EpoxyModel<*>>? = null
        var divider: Drawable? = null

    }
}
