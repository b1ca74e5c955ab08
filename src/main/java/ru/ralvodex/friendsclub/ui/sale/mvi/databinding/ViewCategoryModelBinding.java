package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.sale.mvi.list.list.model.CategoriesModelView;

/**
 * Binds a CategoriesModelView root and its categoryGroup RadioGroup. Both fields are final and set
 * once.
 */
public final class ViewCategoryModelBinding implements ViewBinding {
  public final CategoriesModelView rootView;

  public final RadioGroup categoryGroup;

  public ViewCategoryModelBinding(CategoriesModelView rootView, RadioGroup categoryGroup) {
    this.rootView = rootView;
    this.categoryGroup = categoryGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
