package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.CompactErrorView;

/**
 * Only the CompactErrorView root is kept. getRoot always returns the instance passed to the
 * constructor.
 */
public final class CompactErrorViewBinding implements ViewBinding {
  @NonNull
  public final CompactErrorView rootView;

  public CompactErrorViewBinding(@NonNull CompactErrorView rootView,
      @NonNull MaterialTextView labelError, @NonNull MaterialTextView retryButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
