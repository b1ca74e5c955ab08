package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.items.UnboundBankModelView;

/**
 * Holds the UnboundBankModelView root and its text child. Both are final and stored exactly as
 * passed in.
 */
public final class ViewBindAccountUnboundModelBinding implements ViewBinding {
  @NonNull
  public final UnboundBankModelView rootView;

  @NonNull
  public final MaterialTextView text;

  public ViewBindAccountUnboundModelBinding(@NonNull UnboundBankModelView rootView,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
