package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Holds only the root ConstraintLayout; getRoot returns exactly the instance given to the
 * constructor.
 */
public final class DialogPelmeDorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogPelmeDorBinding(ConstraintLayout rootView,
      ProgressButton createPelmeDor, CheckBox isChildReceipt) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
