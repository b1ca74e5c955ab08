/*
 * Holds the root ConstraintLayout of a dialog layout and returns it from getRoot, the one member
 * ViewBinding requires. The public constructor is the only way to build an instance, since nothing
 * here inflates or binds.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

public final class DialogAlcoholDeliveryRestrictionShopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogAlcoholDeliveryRestrictionShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressButton buttonPrimary) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
