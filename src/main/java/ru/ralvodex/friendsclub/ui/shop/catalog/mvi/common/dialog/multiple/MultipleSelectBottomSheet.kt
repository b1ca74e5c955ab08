package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple

import android.annotation.SuppressLint
import android.app.Activity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

import com.google.android.material.bottomsheet.BottomSheetDialog


import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.SelectionItem
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductFilterMultiSelectBottomSheetBinding

@SuppressLint("InflateParams")
internal class MultipleSelectBottomSheet(
  context: Activity,
  title: String,
  items: java.util.ArrayList<SelectionItem>,
  selectedItemIds: Set<String>,
  submitClickListener: (Set<String>) -> Unit,
  val maxHeight: Int
) : BottomSheetDialog(context) {

  /**
   * Inflated without a parent because setContentView in init attaches the root, hence the
   * InflateParams suppression.
   */
  val binding = ViewProductFilterMultiSelectBottomSheetBinding.inflate(layoutInflater, null, false)
  private val controller = MultipleSelectEpoxyController().apply {
    // Checkbox toggles write into selectedIds and rebuild the rows from it; they happen only after
    // construction, so selectedIds is initialised by then.
    setItemChangedListener { id, isChecked ->
      ItemCheckedListener(this@MultipleSelectBottomSheet).invoke(id, isChecked)
      setData(items, selectedIds)
    }
  }
  /**
   * initially hold on to selectedItemIds, and update them on each item change
   */
  val selectedIds: MutableSet<String> = selectedItemIds.toMutableSet()

  init {
    setContentView(binding.root)
    binding.content.addItemDecoration(
      DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(context, R.drawable.divider)?.let { this.setDrawable(it) }
      }
    )
    binding.content.setController(controller)
    // Rows are built from selectedIds and rebuilt on each toggle, so a rebound row shows the
    // current state.
    controller.setData(items, selectedIds)
    binding.submit.setOnClickListener(SelectionConfirmListener(submitClickListener, this))

    binding.title.text = title
    setOnShowListener(MultipleSelectShowListener(this))
  }
}
