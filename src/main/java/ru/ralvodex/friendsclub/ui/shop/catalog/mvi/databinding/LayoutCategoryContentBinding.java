package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.CategoryPlaceholderView;

/**
 * The root is typed as a plain View, so this binding puts no constraint on the root's own class.
 */
public final class LayoutCategoryContentBinding implements ViewBinding {
  public final View rootView;

  public final EpoxyRecyclerView recyclerView;

  public final EpoxyRecyclerView secondRecyclerView;

  public final ViewCategoryHeaderBinding header;

  public final CategoryPlaceholderView placeholderView;

  public LayoutCategoryContentBinding(View rootView,
      EpoxyRecyclerView recyclerView, EpoxyRecyclerView secondRecyclerView,
      ViewCategoryHeaderBinding header, CategoryPlaceholderView placeholderView
  ) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.header = header;
    this.placeholderView = placeholderView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static LayoutCategoryContentBinding bind(View rootView) {
    // Required children are looked up in turn; a missing one is reported by its resource name,
    // resolved through the view it was searched in.
    int id;
    // On any miss, id still holds the ID just looked up, and control breaks out to the name lookup
    // and throw below.
    missingId: {
      id = 2131362197;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.a(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362198;
      EpoxyRecyclerView secondRecyclerView = (EpoxyRecyclerView) ViewBindings.a(id, rootView);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = 2131362709;
      // The header is found as a plain View and cast to LinearLayout inside the block. A header of
      // another type throws ClassCastException instead of the missing-view error.
      View header = ViewBindings.a(id, rootView);
      if (header == null) {
        break missingId;
      }

      int headerId;
      // Header children are searched inside header, not rootView, and their IDs are tracked in
      // headerId.
      missingHeaderId: {
        LinearLayout headerLayout = (LinearLayout) header;
        headerId = 2131362714;
        MaterialTextView headerTitle = (MaterialTextView) ViewBindings.a(headerId, header);
        if (headerTitle == null) {
          break missingHeaderId;
        }

        headerId = 2131364091;
        AppCompatImageView headerIcon = (AppCompatImageView) ViewBindings.a(headerId, header);
        if (headerIcon == null) {
          break missingHeaderId;
        }
        // headerLayout fills both the root slot and the first layout slot of the header binding.
        ViewCategoryHeaderBinding headerBinding =
            new ViewCategoryHeaderBinding(headerLayout, headerLayout, headerTitle, headerIcon);

        // This lookup sits inside the header block, but a miss breaks to missingId and is reported
        // using id, not headerId.
        id = 2131363320;
        CategoryPlaceholderView placeholderView =
            (CategoryPlaceholderView) ViewBindings.a(id, rootView);
        if (placeholderView == null) {
          break missingId;
        }

        return new LayoutCategoryContentBinding(rootView, recyclerView, secondRecyclerView,
            headerBinding, placeholderView);
      }
      // Reached only when one of the header's own children is missing.
      String missingHeaderId = header.getResources().getResourceName(headerId);
      throw new NullPointerException("Missing required view with ID: ".concat(missingHeaderId));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
