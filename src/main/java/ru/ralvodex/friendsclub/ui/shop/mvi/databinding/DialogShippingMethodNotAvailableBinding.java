package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Binding for a dialog layout rooted at a ConstraintLayout. The root is the only field it exposes.
 */
public final class DialogShippingMethodNotAvailableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogShippingMethodNotAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView titleView, @NonNull ProgressButton buttonPrimary,
      @NonNull ProgressButton buttonSecondary, @NonNull MaterialTextView messageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
