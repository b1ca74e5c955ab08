package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import ru.ralvodex.friendsclub.ui.core.common.ErrorView;

/**
 * Only the ErrorView root is kept. getRoot always returns the instance passed to the constructor.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  public final ErrorView rootView;

  public ErrorViewBinding(@NonNull ErrorView rootView, @NonNull MaterialButton retryButton,
      @NonNull TextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
