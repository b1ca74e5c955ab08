package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.items.SelectableModelView;

/**
 * Holds the SelectableModelView root and its text child. Both are final and stored exactly as
 * passed in.
 */
public final class SelectableTextItemBinding implements ViewBinding {
  @NonNull
  public final SelectableModelView rootView;

  @NonNull
  public final MaterialTextView textView;

  public SelectableTextItemBinding(@NonNull SelectableModelView rootView,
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
