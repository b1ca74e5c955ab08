package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.list.model.OrderRepeatModelView;

/**
 * Binding for the repeat-order item. rootView is the item view and button is the ProgressButton
 * inside it.
 */
public final class ViewOrderRepeatModelBinding implements ViewBinding {
  @NonNull
  public final OrderRepeatModelView rootView;

  @NonNull
  public final ProgressButton button;

  public ViewOrderRepeatModelBinding(@NonNull OrderRepeatModelView rootView,
      @NonNull ProgressButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
