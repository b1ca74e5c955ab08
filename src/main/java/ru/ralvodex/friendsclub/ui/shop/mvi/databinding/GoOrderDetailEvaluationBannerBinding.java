/*
 * Binds one MaterialTextView inside a GoOrderDetailEvaluationBanner. inflate puts the layout's
 * views directly into the supplied parent and then runs bind on that same parent. The parent is
 * therefore both the container and the root the binding keeps, so it must be a
 * GoOrderDetailEvaluationBanner.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import go.orderdetail.list.model.GoOrderDetailEvaluationBanner;

import ru.ralvodex.friendsclub.R;

public final class GoOrderDetailEvaluationBannerBinding implements ViewBinding {
  public final GoOrderDetailEvaluationBanner rootView;

  public final MaterialTextView textView;

  public GoOrderDetailEvaluationBannerBinding(GoOrderDetailEvaluationBanner rootView,
      MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public GoOrderDetailEvaluationBanner getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static GoOrderDetailEvaluationBannerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the inflated views to parent,
    // which is why bind can then find them by searching parent.
    inflater.inflate(R.layout.go_order_detail_evaluation_banner, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static GoOrderDetailEvaluationBannerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new GoOrderDetailEvaluationBannerBinding((GoOrderDetailEvaluationBanner) rootView,
          textView);
    }
    // Reached only when the text view is absent. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
