package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * The root is typed as plain View, so getRoot returns it unchanged. recyclerView is the list
 * inside it.
 */
public final class LayoutReplacementOptionsChooserBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public LayoutReplacementOptionsChooserBinding(@NonNull View rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
