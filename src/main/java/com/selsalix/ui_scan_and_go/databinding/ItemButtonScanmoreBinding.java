package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.ralvodex.friendsclub.R;

public final class ItemButtonScanmoreBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ItemButtonScanmoreBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemButtonScanmoreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemButtonScanmoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_scanmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ItemButtonScanmoreBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemButtonScanmoreBinding((ConstraintLayout) rootView);
  }
}
