/*
 * Holds a root view and two MaterialTextView fields supplied by the caller; with no bind or
 * inflate, the caller must find the views itself and nothing checks them for null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for go_view_tab.xml: the View root and the views its callers read.
 */
public final class GoViewTabBinding implements ViewBinding {
  public final View rootView;

  public final MaterialTextView activeButton;

  public final MaterialTextView completedButton;

  public GoViewTabBinding(View rootView, MaterialTextView activeButton,
      MaterialTextView completedButton) {
    this.rootView = rootView;
    this.activeButton = activeButton;
    this.completedButton = completedButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
