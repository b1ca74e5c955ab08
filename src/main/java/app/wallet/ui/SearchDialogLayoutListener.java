/*
 * Reacts to global layout passes by comparing a view's height with the bottom of the window's
 * visible display frame. Kind 0 uses that gap to set the minimum height of a
 * SearchBottomSheetDialog's content layout. Any other kind records on an UpReadController whether
 * the gap exceeds 15% of the root view height.
 */
package app.wallet.ui;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import ru.ralvodex.friendsclub.ui.core.common.SearchBottomSheetDialog;
import ru.ralvodex.friendsclub.ui.wallet.mvi.kd.upread.UpReadController;

public final class SearchDialogLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  public final int kind;
  public final Object target;

  public SearchDialogLayoutListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onGlobalLayout() {
    int kind = this.kind;
    Object target = this.target;

    switch (kind) {
      case 0:
        SearchBottomSheetDialog dialog = (SearchBottomSheetDialog) target;

        Rect r = new Rect();
        dialog.containerView.getWindowVisibleDisplayFrame(r);
        View containerView = dialog.containerView;
        // The difference is how far the view's height reaches past the visible frame's bottom. For
        // a 2000 px view with the frame ending at 1400, it is 600.
        int heightDifference = containerView.getHeight() - r.bottom;

        ConstraintLayout layout = dialog.contentLayout;
        // With no content layout, nothing is resized. Otherwise the minimum height is the view
        // height minus the dimension minus the gap; with the numbers above and a 100 px dimension,
        // that is 2000 − 100 − 600 = 1300.
        if (layout != null) {
          // 2131165368 is a dimension resource id
          layout.setMinHeight(containerView.getHeight() - dialog.hostActivity.getResources().getDimensionPixelSize(2131165368) - heightDifference);
        }

        return;

      default:
        UpReadController controller = (UpReadController) target;
        Rect r2 = new Rect();
        View anchorView = controller.getView();

        if (anchorView != null) {
          anchorView.getWindowVisibleDisplayFrame(r2);
        }

        // If the view is missing, r2 stays all zero and rootHeight stays 0, so the test below is 0
        // > 0 and skipScrollDelay becomes false.
        int rootHeight = 0;
        View view = controller.getView();

        // For example, with rootHeight 2000 and a frame bottom of 1600, the gap is 400, which is
        // above 300, so skipScrollDelay is set to true.
        if (view != null) {
          View rootView = view.getRootView();

          if (rootView != null) {
            rootHeight = rootView.getHeight();
          }
        }

        // true when the visible frame ends more than 15% of the root height above its bottom
        controller.skipScrollDelay = rootHeight - r2.bottom > (double)rootHeight * 0.15;
    }
  }
}
