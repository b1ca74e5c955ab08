package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.tickets.model.CouponHeaderModelView;

/**
 * Holds the CouponHeaderModelView root and its TextView child. Both are final and are stored
 * exactly as given.
 */
public final class CouponHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final CouponHeaderModelView rootView;

  @NonNull
  public final TextView textView;

  public CouponHeaderLayoutBinding(@NonNull CouponHeaderModelView rootView,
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
