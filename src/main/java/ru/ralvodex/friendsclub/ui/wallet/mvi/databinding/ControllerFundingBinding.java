/*
 * Holds the funding layout's ConstraintLayout root with a submit ProgressButton, a
 * WalletMainErrorView, an EpoxyRecyclerView and a toolbar. It is built only through the
 * constructor, which stores the views as passed with no lookup or null check; getRoot returns the
 * root.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.wallet.mvi.accountbinding.error.WalletMainErrorView;

/**
 * View binding for controller_funding.xml: the ConstraintLayout root and the views its callers
 * read.
 */
public final class ControllerFundingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ProgressButton submitButton;

  public final WalletMainErrorView errorView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Argument order follows the field order after rootView.
   */
  public ControllerFundingBinding(ConstraintLayout rootView, ProgressButton submitButton,
      WalletMainErrorView errorView, EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
