/*
 * Groups the seven views of the controller_bonuses_transfer layout under a CoordinatorLayout root:
 * the amount text, transfer list, empty-list message, progress spinner, transfer button and
 * toolbar. The class has no inflate or bind method, and an instance can only be built through its
 * constructor.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * View binding for controller_bonuses_transfer.xml: the CoordinatorLayout root and the views its
 * callers read.
 */
public final class ControllerBonusesTransferBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaterialTextView bonusesAmountTextView;

  public final EpoxyRecyclerView recyclerView;

  public final MaterialTextView bonusesTransferNoTransfers;

  public final SpinKitView bonusesTransferProgress;

  public final ProgressButton transferButton;

  public final Toolbar toolbar;

  /**
   * Every field is exactly what the caller passes here, with no null or type checks, so whoever
   * builds the object decides which views it holds.
   */
  public ControllerBonusesTransferBinding(CoordinatorLayout rootView,
      MaterialTextView bonusesAmountTextView, EpoxyRecyclerView recyclerView,
      MaterialTextView bonusesTransferNoTransfers, SpinKitView bonusesTransferProgress,
      ProgressButton transferButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.bonusesAmountTextView = bonusesAmountTextView;
    this.recyclerView = recyclerView;
    this.bonusesTransferNoTransfers = bonusesTransferNoTransfers;
    this.bonusesTransferProgress = bonusesTransferProgress;
    this.transferButton = transferButton;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout given to the constructor.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
