/*
 * Wraps a ConstraintLayout root that has no child views. bind casts an existing view to that root
 * type.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LayoutSbpPayHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutSbpPayHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSbpPayHolderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null view is still checked here and reported by
    // its parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new LayoutSbpPayHolderBinding((ConstraintLayout) rootView);
  }
}
