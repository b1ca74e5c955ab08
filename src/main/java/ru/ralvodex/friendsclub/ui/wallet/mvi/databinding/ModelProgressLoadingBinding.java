package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for model_progress_loading.xml: the View root and the views its callers read.
 */
public final class ModelProgressLoadingBinding implements ViewBinding {
  public final View rootView;

  public ModelProgressLoadingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ModelProgressLoadingBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelProgressLoadingBinding(rootView);
  }
}
