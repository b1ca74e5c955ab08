/*
 * Holds three text views for mass, minimum price and time under a plain View root, filled in by
 * the constructor from views the caller supplies.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * View binding for go_info_view.xml: the View root and the views its callers read.
 */
public final class GoInfoViewBinding implements ViewBinding {
  public final View rootView;

  public final MaterialTextView tvMass;

  public final MaterialTextView tvMinPrice;

  public final MaterialTextView tvTime;

  /**
   * All three text parameters are MaterialTextView, so passing them in a different order compiles
   * and binds the wrong field.
   */
  public GoInfoViewBinding(View rootView, MaterialTextView tvMass, MaterialTextView tvMinPrice,
      MaterialTextView tvTime) {
    this.rootView = rootView;
    this.tvMass = tvMass;
    this.tvMinPrice = tvMinPrice;
    this.tvTime = tvTime;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
