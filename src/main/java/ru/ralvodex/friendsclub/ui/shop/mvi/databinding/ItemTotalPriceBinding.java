/*
 * Holds a SubtotalItemView root and its MaterialTextView, both given directly to the constructor,
 * with no lookup or inflation in this class. getRoot exposes the root as a plain View for
 * ViewBinding callers.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.SubtotalItemView;

public final class ItemTotalPriceBinding implements ViewBinding {
  @NonNull
  public final SubtotalItemView rootView;

  @NonNull
  public final MaterialTextView textView;

  public ItemTotalPriceBinding(@NonNull SubtotalItemView rootView,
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
