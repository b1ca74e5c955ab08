package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import go.orderdetail.list.model.GoOrderReplacementOptionView;

/**
 * Binding for a replacement option. The root is the option view and textView is its text child,
 * and both are set once and final.
 */
public final class GoOrderReplacementOptionViewBinding implements ViewBinding {
  @NonNull
  public final GoOrderReplacementOptionView rootView;

  @NonNull
  public final MaterialTextView textView;

  public GoOrderReplacementOptionViewBinding(@NonNull GoOrderReplacementOptionView rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
