package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.ProgressButtonFadedModelView;

/**
 * Binding whose root is the ProgressButtonFadedModelView itself, with its ProgressButton exposed
 * as button. Both references are fixed at construction.
 */
public final class ViewAllOperationsModelBinding implements ViewBinding {
  public final ProgressButtonFadedModelView rootView;

  public final ProgressButton button;

  public ViewAllOperationsModelBinding(ProgressButtonFadedModelView rootView,
      ProgressButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
