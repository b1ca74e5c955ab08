package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import go.orderdetail.list.model.GoOrderDetailButton;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Binding whose root is the GoOrderDetailButton view itself. button is a child inside it, held for
 * direct access.
 */
public final class GoOrderDetailButtonBinding implements ViewBinding {
  @NonNull
  public final GoOrderDetailButton rootView;

  @NonNull
  public final ProgressButton button;

  public GoOrderDetailButtonBinding(@NonNull GoOrderDetailButton rootView,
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
