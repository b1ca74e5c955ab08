package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

/**
 * Binding of the category header: a LinearLayout root that is also kept as headerLayout, the
 * header title, its icon and the button that switches between the grid and the list.
 */
public final class ViewCategoryHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final LinearLayout headerLayout;

  public final MaterialTextView headerTitle;

  public final AppCompatImageView headerIcon;

  public final AppCompatImageView viewTypeBtn;

  public ViewCategoryHeaderBinding(LinearLayout rootView, LinearLayout headerLayout,
      MaterialTextView headerTitle, AppCompatImageView headerIcon, AppCompatImageView viewTypeBtn) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.headerIcon = headerIcon;
    this.viewTypeBtn = viewTypeBtn;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root itself is the header layout; the other views are looked up under it, and a missing
   * one fails with its resource name.
   */
  public static ViewCategoryHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.headerTitle;
      MaterialTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.viewTypeBtn;
      AppCompatImageView viewTypeBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTypeBtn == null) {
        break missingId;
      }

      LinearLayout headerLayout = (LinearLayout) rootView;
      return new ViewCategoryHeaderBinding(headerLayout, headerLayout, headerTitle, headerIcon,
          viewTypeBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
