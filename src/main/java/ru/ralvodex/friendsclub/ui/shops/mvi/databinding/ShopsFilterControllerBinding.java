/*
 * Holds the ConstraintLayout root of the shops filter screen together with its EpoxyRecyclerView
 * list, save button and toolbar. Instances come from the public constructor, which stores the
 * views exactly as passed without any lookup or null check. Callers must therefore supply every
 * view already found.
 */
package ru.ralvodex.friendsclub.ui.shops.mvi.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/**
 * View binding for shops_filter_controller.xml: the ConstraintLayout root and the views its callers
 * read.
 */
public final class ShopsFilterControllerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EpoxyRecyclerView contentList;

  public final Button shopsFilterControllerSaveButton;

  public final Toolbar toolbar;

  public ShopsFilterControllerBinding(ConstraintLayout rootView, EpoxyRecyclerView contentList,
      Button shopsFilterControllerSaveButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.contentList = contentList;
    this.shopsFilterControllerSaveButton = shopsFilterControllerSaveButton;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
