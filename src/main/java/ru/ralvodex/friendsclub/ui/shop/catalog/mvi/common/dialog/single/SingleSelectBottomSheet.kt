/*
 * Builds a bottom-sheet dialog with a title and a single-choice list rendered by
 * SingleSelectEpoxyController, and reports the chosen item id through itemSelectedListener. The
 * peek height and drag handling are applied only after the dialog is shown.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductFilterSingleSelectBottomSheetBinding

internal class SingleSelectBottomSheet(
    context: Activity,
    title: String,
    items: List<SelectionItem>,
    selectedItemId: String?,
    itemSelectedListener: (String) -> Unit,
    maxPeekHeight: Int
): BottomSheetDialog(context) {

    val binding = ViewProductFilterSingleSelectBottomSheetBinding.inflate(layoutInflater)
    private val epoxyController = SingleSelectEpoxyController(isSparOnline = true)

    init {
        setContentView(binding.root)
        // The divider keeps its default drawable if mushroom_list_divider cannot be resolved,
        // because setDrawable runs only on a non-null result.
        binding.list.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.mushroom_list_divider)?.also { setDrawable(it) }
        })
        binding.list.setController(epoxyController)
        epoxyController.setData(items, selectedItemId)
        binding.title.text = title
        // The listener can be set after setData without losing clicks, because the controller
        // reads its listener field only when an item becomes checked.
        epoxyController.setItemSelectedListener(itemSelectedListener)
        // A dialog holds only one show listener, so if a caller sets its own with
        // setOnShowListener, this setup is replaced.
        setOnShowListener { setupBehavior(maxPeekHeight) }
    }

    private fun setupBehavior(maxPeekHeight: Int) {
        behavior.apply {
            peekHeight = maxPeekHeight
            // The callback turns every drag back into the collapsed state, so the sheet stays at
            // maxPeekHeight and cannot be dragged to another height.
            addBottomSheetCallback(BottomSheetCollapseCallback(this))
        }
    }
}
