/*
 * Sizes the single-select bottom sheet when its dialog is shown. The root's measured height is
 * capped at the maxPeekHeight given to the constructor, and that capped value is used both as the
 * behavior's peek height and as the root's fixed height. A BottomSheetCollapseCallback wrapping
 * the same behavior is then attached.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding.ViewProductFilterSingleSelectBottomSheetBinding;

public final class SingleSelectShowListener implements DialogInterface.OnShowListener {

     public final SingleSelectBottomSheet sheet;
     /**
      * Upper bound for the sheet's height, in pixels like the measured height it is compared with.
      */
     public final int maxPeekHeight;

    public SingleSelectShowListener(SingleSelectBottomSheet sheet,
                                     int maxPeekHeight) {
        this.sheet = sheet;
        this.maxPeekHeight = maxPeekHeight;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        SingleSelectBottomSheet sheet = this.sheet;

        BottomSheetBehavior<FrameLayout> behavior = sheet.getBehavior();
        ViewProductFilterSingleSelectBottomSheetBinding binding = sheet.getBinding();

        // Cap the sheet at the given maximum height and peek at that height
        int finalPeek = Math.min(binding.root.getMeasuredHeight(), this.maxPeekHeight);
        // With a root measured at 400 px and a 600 px cap, the peek and the height are both 400. A
        // 1000 px root is cut to 600.
        behavior.setPeekHeight(finalPeek);
        // Full width, with the height fixed at the capped value.
        binding.root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, finalPeek));
        behavior.addBottomSheetCallback(new BottomSheetCollapseCallback(behavior));
    }
}
