/*
 * Builds the special offers bottom sheet binding. inflate turns the layout resource into a
 * ConstraintLayout root and hands it to bind, which finds the description text, action button,
 * clear view, Epoxy list and title by id. All five children are required, and each is stored in a
 * public final field so the caller can set text, listeners or list models. A caller holding an
 * already inflated view can use bind alone.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class ViewSpecialOffersBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final MaterialTextView description;

  public final Button specialOffersBottomSheetButton;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
   */
  public final View specialOffersBottomSheetClear;

  public final EpoxyRecyclerView specialOffersBottomSheetList;

  public final TextView specialOffersBottomSheetTitle;

  public ViewSpecialOffersBottomSheetBinding(ConstraintLayout root, MaterialTextView description,
      Button specialOffersBottomSheetButton, View specialOffersBottomSheetClear,
      EpoxyRecyclerView specialOffersBottomSheetList, TextView specialOffersBottomSheetTitle) {
    this.root = root;
    this.description = description;
    this.specialOffersBottomSheetButton = specialOffersBottomSheetButton;
    this.specialOffersBottomSheetClear = specialOffersBottomSheetClear;
    this.specialOffersBottomSheetList = specialOffersBottomSheetList;
    this.specialOffersBottomSheetTitle = specialOffersBottomSheetTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating detached with no parent.
   */
  public static ViewSpecialOffersBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewSpecialOffersBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is left to
    // addView below. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_special_offers_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSpecialOffersBottomSheetBinding bind(View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, and id then names that child; a
    // layout missing both the button and the list reports only the button.
    missingId: {
      id = R.id.description;
      MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.specialOffersBottomSheetButton;
      Button specialOffersBottomSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBottomSheetButton == null) {
        break missingId;
      }

      id = R.id.specialOffersBottomSheetClear;
      View specialOffersBottomSheetClear = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBottomSheetClear == null) {
        break missingId;
      }

      id = R.id.specialOffersBottomSheetList;
      EpoxyRecyclerView specialOffersBottomSheetList = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBottomSheetList == null) {
        break missingId;
      }

      id = R.id.specialOffersBottomSheetTitle;
      TextView specialOffersBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialOffersBottomSheetTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      return new ViewSpecialOffersBottomSheetBinding((ConstraintLayout) rootView, description,
          specialOffersBottomSheetButton, specialOffersBottomSheetClear,
          specialOffersBottomSheetList, specialOffersBottomSheetTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
