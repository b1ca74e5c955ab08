/*
 * Wraps a GoOrderModelViewPlaceholder as a ViewBinding with no child views. The constructor stores
 * the view and getRoot returns it widened to View. Nothing here inflates or binds.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import go.order.list.model.GoOrderModelViewPlaceholder;

public final class GoOrderModelViewPlaceholderBinding implements ViewBinding {
  @NonNull
  public final GoOrderModelViewPlaceholder rootView;

  public GoOrderModelViewPlaceholderBinding(
      @NonNull GoOrderModelViewPlaceholder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
