package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import go.orderdetail.list.model.GoOrderDetailPlaceholder;

/**
 * Binding for a layout made of the placeholder view alone. It has no child fields.
 */
public final class GoOrderLoadingViewBinding implements ViewBinding {
  @NonNull
  public final GoOrderDetailPlaceholder rootView;

  public GoOrderLoadingViewBinding(@NonNull GoOrderDetailPlaceholder rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
