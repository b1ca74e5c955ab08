package ru.ralvodex.friendsclub.ui.payment.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Holds the root ConstraintLayout and its ProgressButton. getRoot returns the layout, not the
 * button.
 */
public final class ControllerSbpErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressButton progressButton;

  public ControllerSbpErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView topImage, @NonNull ProgressButton progressButton) {
    this.rootView = rootView;
    this.progressButton = progressButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
