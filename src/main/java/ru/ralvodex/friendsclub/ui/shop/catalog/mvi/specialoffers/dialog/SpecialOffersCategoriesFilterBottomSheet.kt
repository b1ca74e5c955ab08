/*
 * Shows a bottom-sheet dialog that lists special-offer subcategories with checkboxes. It keeps its
 * own mutable set of selected ids, which item toggles and the Clear button both edit. The Apply
 * button hands that set to the caller's listener and dismisses the dialog. All wiring happens in
 * init. Once the dialog is shown, a one-shot layout listener sets peek and max height from `theme`
 * and attaches a callback that snaps any drag back to collapsed.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog

import android.app.Activity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewSpecialOffersBottomSheetBinding
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.controller.SpecialOffersCategoryFilterBottomSheetEpoxyController
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.specialoffers.dialog.entities.SpecialOffersSimpleCategoryUi

class SpecialOffersCategoriesFilterBottomSheet(
  context: Activity,
  title: String,
  filterSubcategories: List<SpecialOffersSimpleCategoryUi>,
  selectedSubcategories: Set<String>,
  itemsSelectedClickListener: (Set<String>) -> Unit,
  @JvmField val theme: Int,
) : BottomSheetDialog(context) {

  val subcategories: List<SpecialOffersSimpleCategoryUi> = filterSubcategories
  /**
   * toMutableSet makes a copy, so toggling items here never changes the set the caller passed in.
   */
  val selectedSubcategories = selectedSubcategories.toMutableSet()

  @JvmField val binding = ViewSpecialOffersBottomSheetBinding.inflate(layoutInflater)

  val epoxyController = SpecialOffersCategoryFilterBottomSheetEpoxyController(true)

  init {
    setContentView(binding.root)
    binding.specialOffersBottomSheetTitle.text = title
    binding.specialOffersBottomSheetList.addItemDecoration(
      DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        ContextCompat.getDrawable(context, R.drawable.decorator_product)?.let { drawable ->
          setDrawable(drawable)
        }
      }
    )
    binding.specialOffersBottomSheetList.setController(epoxyController)
    // The first render shows the caller's selection as checked.
    epoxyController.setData(filterSubcategories, selectedSubcategories)
    // Each toggle updates the selected ids and keeps the Clear button in step with them.
    epoxyController.setItemChangedListener { id, isChecked ->
      if (isChecked) this.selectedSubcategories.add(id) else this.selectedSubcategories.remove(id)
      updateClearButtonVisibility()
    }
    binding.specialOffersBottomSheetButton.setOnClickListener {
      // The listener receives this dialog's own mutable set of ids, then the sheet closes.
      itemsSelectedClickListener(this.selectedSubcategories)
      dismiss()
    }
    binding.specialOffersBottomSheetClear.setOnClickListener {
      this.selectedSubcategories.clear()
      // Rebinding with an empty set redraws every checkbox unchecked; `subcategories` is the same
      // list as filterSubcategories.
      epoxyController.setData(subcategories, emptySet())
      updateClearButtonVisibility()
    }
    // Sets the starting state: Clear is hidden when the initial selection is empty.
    updateClearButtonVisibility()
    setOnShowListener {
      val d = it as BottomSheetDialog
      val bottomSheet: FrameLayout? = d.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)
      bottomSheet?.let { sheet ->
        sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            // The listener removes itself on its first call, so sizing and the callback are
            // applied once, after the sheet view has been laid out.
            sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.apply {
              this.addBottomSheetCallback(SpecialOffersCategoriesFilterBottomSheetBehaviorCallback(this))
              // `theme` is used as a pixel height for both peek and max height, so the collapsed
              // sheet already shows up to that full height.
              this@SpecialOffersCategoriesFilterBottomSheet.theme.let { maxHeight ->
                peekHeight = maxHeight
                setMaxHeight(maxHeight)
              }
              // The sheet opens collapsed at the peek height set above.
              state = BottomSheetBehavior.STATE_COLLAPSED
            }
          }
        })
      }
    }
  }

  fun updateClearButtonVisibility() {
    binding.specialOffersBottomSheetClear.isVisible = selectedSubcategories.isNotEmpty()
  }
}
