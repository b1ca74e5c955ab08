/*
 * Pairs a SubtotalErrorItemView root with one MaterialTextView. Both are supplied to the
 * constructor, since there is no inflate or bind here. getRoot returns the root widened to View,
 * and both fields are annotated non-null.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SubtotalErrorItemView;

public final class ItemSubtotalErrorBinding implements ViewBinding {
  @NonNull
  public final SubtotalErrorItemView rootView;

  @NonNull
  public final MaterialTextView textView;

  public ItemSubtotalErrorBinding(@NonNull SubtotalErrorItemView rootView,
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
