package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class ItemButtonScanmoreBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout content;

  public ItemButtonScanmoreBinding(ConstraintLayout root, ConstraintLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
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
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ItemButtonScanmoreBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
