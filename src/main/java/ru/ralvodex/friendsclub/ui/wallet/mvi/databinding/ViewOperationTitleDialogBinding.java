/*
 * Holds a layout's root view and four child views as final fields that the constructor fills once,
 * so callers reach them without their own lookups; getRoot hands back that same root.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_operation_title_dialog.xml: the View root and the views its callers read.
 */
public final class ViewOperationTitleDialogBinding implements ViewBinding {
  public final View rootView;

  public final TextView amountText;

  public final ImageView bankLogo;

  public final TextView bankName;

  public final TextView detailsText;

  /**
   * Stores the given references as they are; no argument is checked here.
   */
  public ViewOperationTitleDialogBinding(View rootView, TextView amountText, ImageView bankLogo,
      TextView bankName, TextView detailsText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.bankLogo = bankLogo;
    this.bankName = bankName;
    this.detailsText = detailsText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
