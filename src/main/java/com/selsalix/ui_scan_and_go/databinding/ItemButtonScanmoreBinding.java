/*
 * A view binding for the item_button_scanmore layout. It exposes the root ConstraintLayout, an
 * inner ConstraintLayout named content and scanMoreButton. inflate creates the layout and hands it
 * to bind. bind checks content first, then the button. A missing view becomes a
 * NullPointerException that carries its resource name.
 */
package com.selsalix.ui_scan_and_go.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

public final class ItemButtonScanmoreBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * An inner layout found by id, not the root itself.
   */
  public final ConstraintLayout content;

  public final Button scanMoreButton;

  public ItemButtonScanmoreBinding(ConstraintLayout root, ConstraintLayout content,
      Button scanMoreButton) {
    this.root = root;
    this.content = content;
    this.scanMoreButton = scanMoreButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemButtonScanmoreBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  public static ItemButtonScanmoreBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand after inflation, so bind always receives the layout's own root.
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
    // Each lookup sets id first, so a break leaves id holding the missing view's id.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.scanMoreButton;
      Button scanMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (scanMoreButton == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a different root type throws here.
      return new ItemButtonScanmoreBinding((ConstraintLayout) rootView, content, scanMoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
