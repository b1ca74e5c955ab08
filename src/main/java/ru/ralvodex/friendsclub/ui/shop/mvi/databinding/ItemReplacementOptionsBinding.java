package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.list.ReplacementOptionItemView;

/**
 * Binding for one replacement option item. rootView is the item view and textView is the text
 * shown inside it.
 */
public final class ItemReplacementOptionsBinding implements ViewBinding {
  @NonNull
  public final ReplacementOptionItemView rootView;

  @NonNull
  public final MaterialTextView textView;

  public ItemReplacementOptionsBinding(@NonNull ReplacementOptionItemView rootView,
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
