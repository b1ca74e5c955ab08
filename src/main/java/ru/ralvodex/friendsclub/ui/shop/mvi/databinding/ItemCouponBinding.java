package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.mvi.shoppingcart.list.itemview.CouponItemView;

/**
 * Binding rooted at CouponItemView. textView is its exposed text child, and getRoot returns the
 * root as a View.
 */
public final class ItemCouponBinding implements ViewBinding {
  @NonNull
  public final CouponItemView rootView;

  @NonNull
  public final TextView textView;

  public ItemCouponBinding(@NonNull CouponItemView rootView, @NonNull AppCompatImageView icon,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
