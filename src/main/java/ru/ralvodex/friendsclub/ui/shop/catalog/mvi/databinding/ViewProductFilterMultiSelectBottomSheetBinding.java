/*
 * View binding for the product filter multi-select bottom sheet, exposing an Epoxy list, a submit
 * view and a title under a LinearLayout root. inflate creates the tree detached, attaches it when
 * requested, and passes it to bind. bind checks content, submit and title in that order.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

public final class ViewProductFilterMultiSelectBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EpoxyRecyclerView content;

  /**
   * Typed as a plain View, so any kind of view can serve as the submit control.
   */
  public final View submit;

  public final TextView title;

  public ViewProductFilterMultiSelectBottomSheetBinding(LinearLayout rootView,
      EpoxyRecyclerView content, View submit, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.submit = submit;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewProductFilterMultiSelectBottomSheetBinding inflate(LayoutInflater inflater) {
    // Detached inflate with no parent, for use as the sheet's content view.
    return inflate(inflater, null, false);
  }

  public static ViewProductFilterMultiSelectBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_product_filter_multi_select_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewProductFilterMultiSelectBottomSheetBinding bind(View rootView) {
    int id;
    missingId: {
      // If both content and title are missing, R.id.content is reported, since it is searched
      // first.
      id = R.id.content;
      EpoxyRecyclerView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here, after all three
      // children have been found.
      return new ViewProductFilterMultiSelectBottomSheetBinding((LinearLayout) rootView, content,
          submit, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
