/*
 * Sizes the multiple-select bottom sheet once its dialog is shown. The content root's measured
 * height is capped at the sheet's maximum height, and that capped value becomes both the
 * behavior's peek height and the root's fixed height. A CollapseOnDragCallback built around the
 * same behavior is then attached.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductFilterMultiSelectBottomSheetBinding;

public final class MultipleSelectShowListener implements DialogInterface.OnShowListener {

    public final MultipleSelectBottomSheet sheet;

    public MultipleSelectShowListener(MultipleSelectBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        MultipleSelectBottomSheet sheet = this.sheet;

        BottomSheetBehavior<FrameLayout> behavior = sheet.getBehavior();
        ViewProductFilterMultiSelectBottomSheetBinding binding = sheet.getBinding();

        // Cap the sheet at its maximum height and peek at that height
        int finalPeek = Math.min(binding.rootView.getMeasuredHeight(), sheet.getMaxHeight());
        // Example: content measured at 1200 px with a 900 px maximum gives a 900 px peek and
        // height. Content of 500 px keeps 500 px, so short lists are not stretched to the maximum.
        behavior.setPeekHeight(finalPeek);
        // Full width, with the height fixed at the capped value.
        binding.rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalPeek));
        behavior.addBottomSheetCallback(new CollapseOnDragCallback(behavior));
    }
}
