package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Binding for the coupon purchase result dialog. Only the LinearLayoutCompat root is kept, and
 * getRoot returns that same instance.
 */
public final class DialogPurchaseCouponResultBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public DialogPurchaseCouponResultBinding(LinearLayoutCompat rootView,
      ProgressButton ok, MaterialTextView resultText,
      MaterialTextView title) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
