/*
 * Holds the three views of the item_update_required layout, an action Button, a FrameLayout delete
 * area and a SwipeRevealLayout, plus the root. Instances are made only through the constructor
 * with views the caller already holds.
 */
package ru.ralvodex.friendsclub.ui.shared.accounts.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * View binding for item_update_required.xml: the View root and the views its callers read.
 */
public final class ItemUpdateRequiredBinding implements ViewBinding {
  public final View rootView;

  public final Button actionButton;

  /**
   * Typed as FrameLayout here, while the other item bindings declare their delete view as a plain
   * View.
   */
  public final FrameLayout deleteLayout;

  public final SwipeRevealLayout swipeRevealLayout;

  /**
   * Stores the references as given, with no lookup and no null check.
   */
  public ItemUpdateRequiredBinding(View rootView, Button actionButton, FrameLayout deleteLayout,
      SwipeRevealLayout swipeRevealLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.deleteLayout = deleteLayout;
    this.swipeRevealLayout = swipeRevealLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
