/*
 * Pairs a GoCategoryButtonModelView root with its ProgressButton child in final fields; there is
 * no inflate or bind, so callers build it through the constructor.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.go.catalog.list.models.GoCategoryButtonModelView;

public final class GoViewCategoryButtonModelBinding implements ViewBinding {
  public final GoCategoryButtonModelView rootView;

  public final ProgressButton goButton;

  public GoViewCategoryButtonModelBinding(GoCategoryButtonModelView rootView,
      ProgressButton goButton) {
    this.rootView = rootView;
    this.goButton = goButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
