package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.items.EmptyBoundBanksModelView;

/**
 * Holds the EmptyBoundBanksModelView root and its text child. Both are final and stored exactly as
 * passed in.
 */
public final class ViewEmptyBoundBanksModelBinding implements ViewBinding {
  @NonNull
  public final EmptyBoundBanksModelView rootView;

  @NonNull
  public final MaterialTextView text;

  public ViewEmptyBoundBanksModelBinding(@NonNull EmptyBoundBanksModelView rootView,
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
