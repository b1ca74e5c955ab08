package ru.ralvodex.friendsclub.ui.sale.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for sale_category_view.xml: the View root and the views its callers read.
 */
public final class SaleCategoryViewBinding implements ViewBinding {
  public final View rootView;

  public final TextView categoryText;

  public final FrameLayout chipGroup;

  public SaleCategoryViewBinding(View rootView, TextView categoryText, FrameLayout chipGroup) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.chipGroup = chipGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static SaleCategoryViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.sale_category_view, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SaleCategoryViewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      FrameLayout chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      return new SaleCategoryViewBinding(rootView, categoryText, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
