package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import go.orderdetail.list.model.GoOrderDetailEvaluationBanner;

/**
 * Binding for the evaluation banner. The root is the banner view and textView is its text child,
 * and both are fixed at construction.
 */
public final class GoOrderDetailEvaluationBannerBinding implements ViewBinding {
  @NonNull
  public final GoOrderDetailEvaluationBanner rootView;

  @NonNull
  public final MaterialTextView textView;

  public GoOrderDetailEvaluationBannerBinding(@NonNull GoOrderDetailEvaluationBanner rootView,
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
