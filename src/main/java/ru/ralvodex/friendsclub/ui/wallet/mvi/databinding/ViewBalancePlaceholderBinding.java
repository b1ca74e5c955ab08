package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.BalancePlaceholderView;

/**
 * Binding whose root is the BalancePlaceholderView itself, exposing its MaterialTextView. The
 * fields are final, so each view needs its own binding.
 */
public final class ViewBalancePlaceholderBinding implements ViewBinding {
  public final BalancePlaceholderView rootView;

  public final MaterialTextView textView;

  public ViewBalancePlaceholderBinding(BalancePlaceholderView rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
