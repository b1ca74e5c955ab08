package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;

/**
 * Keeps only the root. The two text views and two buttons passed in are not reachable through this
 * binding.
 */
public final class DialogAlcoholAgeLimitBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public DialogAlcoholAgeLimitBinding(ConstraintLayout rootView,
      MaterialTextView tvChoiceGoodsTitle, ProgressButton btnIDontHaveOrder,
      ProgressButton btnIHaveOrder, MaterialTextView txAddedItems) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
