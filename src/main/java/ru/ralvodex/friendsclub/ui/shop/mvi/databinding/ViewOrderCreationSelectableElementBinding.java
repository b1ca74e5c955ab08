/*
 * Holds the root and the button and title MaterialTextViews of a selectable element; with no
 * lookup of its own, whoever constructs it must find and pass all three views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for view_order_creation_selectable_element.xml: the View root and the views its
 * callers read.
 */
public final class ViewOrderCreationSelectableElementBinding implements ViewBinding {
  public final View rootView;

  public final MaterialTextView button;

  public final MaterialTextView title;

  public ViewOrderCreationSelectableElementBinding(View rootView, MaterialTextView button,
      MaterialTextView title) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
