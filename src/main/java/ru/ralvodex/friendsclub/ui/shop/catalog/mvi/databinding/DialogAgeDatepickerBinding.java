package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.DatePicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Only the root and the date picker are kept. The progress button argument is accepted and then
 * dropped.
 */
public final class DialogAgeDatepickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final DatePicker datePicker;

  public DialogAgeDatepickerBinding(ConstraintLayout rootView,
      DatePicker datePicker, ProgressButton progressButton) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
