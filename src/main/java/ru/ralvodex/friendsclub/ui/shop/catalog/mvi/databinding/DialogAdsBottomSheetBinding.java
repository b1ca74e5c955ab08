/*
 * Holds typed references to the views of the dialog_ads_bottom_sheet layout: title and content
 * text, an image, an error page and an included placeholder layout. Either inflate overload builds
 * the tree and passes it to bind. bind resolves the five ids in order, wraps the placeholder view
 * in LayoutAdsPlaceholderBinding and constructs the binding. A missing view, here or inside the
 * placeholder, ends in an exception rather than a partly filled binding.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorPageView;

/**
 * View binding for dialog_ads_bottom_sheet.xml: the LinearLayout root and the views its callers
 * read.
 */
public final class DialogAdsBottomSheetBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView adsContent;

  public final ErrorPageView adsError;

  public final ImageView adsImage;

  /**
   * Nested binding for the included placeholder layout, built from the view found under the
   * adsPlaceholder id.
   */
  public final LayoutAdsPlaceholderBinding adsPlaceholder;

  public final TextView adsTitle;

  public DialogAdsBottomSheetBinding(LinearLayout rootView, TextView adsContent,
      ErrorPageView adsError, ImageView adsImage, LayoutAdsPlaceholderBinding adsPlaceholder,
      TextView adsTitle) {
    this.rootView = rootView;
    this.adsContent = adsContent;
    this.adsError = adsError;
    this.adsImage = adsImage;
    this.adsPlaceholder = adsPlaceholder;
    this.adsTitle = adsTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogAdsBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAdsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false, then calls addView manually when asked; attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_ads_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static DialogAdsBottomSheetBinding bind(View rootView) {
    int id;
    // Each step sets id before the lookup, so a null result breaks out with id still holding the
    // missing view's id. Check order: adsContent, adsError, adsImage, adsPlaceholder, adsTitle.
    missingId: {
      id = R.id.adsContent;
      TextView adsContent = ViewBindings.findChildViewById(rootView, id);
      if (adsContent == null) {
        break missingId;
      }

      id = R.id.adsError;
      ErrorPageView adsError = ViewBindings.findChildViewById(rootView, id);
      if (adsError == null) {
        break missingId;
      }

      id = R.id.adsImage;
      ImageView adsImage = ViewBindings.findChildViewById(rootView, id);
      if (adsImage == null) {
        break missingId;
      }

      id = R.id.adsPlaceholder;
      View adsPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adsPlaceholder == null) {
        break missingId;
      }
      // Runs before adsTitle is checked, so a missing view inside the placeholder is reported even
      // when adsTitle is missing too.
      LayoutAdsPlaceholderBinding binding_adsPlaceholder = LayoutAdsPlaceholderBinding.bind(adsPlaceholder);

      id = R.id.adsTitle;
      TextView adsTitle = ViewBindings.findChildViewById(rootView, id);
      if (adsTitle == null) {
        break missingId;
      }

      return new DialogAdsBottomSheetBinding((LinearLayout) rootView, adsContent, adsError,
          adsImage, binding_adsPlaceholder, adsTitle);
    }
    // The message pairs a fixed prefix with the resource name of the id left by the last step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
