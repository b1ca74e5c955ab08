package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Binding for the update dialog. Only the ConstraintLayout root is kept, and getRoot returns the
 * instance given to the constructor.
 */
public final class ViewUpdateNeedDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public ViewUpdateNeedDialogBinding(ConstraintLayout rootView,
      MaterialTextView caption, MaterialTextView message,
      ProgressButton negativeButton, ProgressButton positiveButton,
      MaterialTextView volatilePoliciesNote) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
