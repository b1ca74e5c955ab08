package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.multiple.MultipleSelectItemModelView;

/**
 * The root is the multi-select item view, and its check box is kept for direct access.
 */
public final class ViewMultiSelectModelBinding implements ViewBinding {
  public final MultipleSelectItemModelView rootView;

  public final CheckBox checkBox;

  public ViewMultiSelectModelBinding(MultipleSelectItemModelView rootView,
      CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
