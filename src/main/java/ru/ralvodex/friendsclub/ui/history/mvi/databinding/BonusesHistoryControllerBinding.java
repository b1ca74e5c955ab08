/*
 * Holds a FrameLayout root together with an empty-message text view and an EpoxyRecyclerView, so
 * the bonus history screen reaches both views through one object. The constructor only stores the
 * views it is given and looks none of them up, and getRoot hands back the FrameLayout unchanged.
 */
package ru.ralvodex.friendsclub.ui.history.mvi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding for bonuses_history_controller.xml: the FrameLayout root and the views its callers
 * read.
 */
public final class BonusesHistoryControllerBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView bonusesHistoryControllerEmptyMessage;

  public final EpoxyRecyclerView bonusesHistoryControllerRecyclerView;

  public BonusesHistoryControllerBinding(FrameLayout rootView,
      TextView bonusesHistoryControllerEmptyMessage,
      EpoxyRecyclerView bonusesHistoryControllerRecyclerView) {
    this.rootView = rootView;
    this.bonusesHistoryControllerEmptyMessage = bonusesHistoryControllerEmptyMessage;
    this.bonusesHistoryControllerRecyclerView = bonusesHistoryControllerRecyclerView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
