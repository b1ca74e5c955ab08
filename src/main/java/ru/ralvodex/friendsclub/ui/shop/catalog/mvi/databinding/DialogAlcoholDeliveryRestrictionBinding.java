package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Keeps only the root layout. None of the title, button or text arguments given to the constructor
 * are stored.
 */
public final class DialogAlcoholDeliveryRestrictionBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogAlcoholDeliveryRestrictionBinding(ConstraintLayout rootView,
      MaterialTextView tvChoiceGoodsTitle, ProgressButton btnIDontHaveOrder,
      ProgressButton btnIHaveOrder, MaterialTextView txAddedItems) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
