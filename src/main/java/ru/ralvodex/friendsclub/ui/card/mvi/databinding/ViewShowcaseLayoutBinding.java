/*
 * Binds four text views of the showcase layout: date, price, tag and title. inflate places the
 * layout's views into the given parent and binds against that parent, so the binding's root is the
 * caller's ViewGroup. bind on its own serves a view tree built elsewhere. Any id absent from the
 * tree stops bind with a NullPointerException that names it.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_showcase_layout.xml: the View root and the views its callers read.
 */
public final class ViewShowcaseLayoutBinding implements ViewBinding {
  public final View rootView;

  public final TextView dateTextView;

  public final TextView priceTextView;

  public final TextView tag;

  public final TextView tvTitle;

  public ViewShowcaseLayoutBinding(View rootView, TextView dateTextView, TextView priceTextView,
      TextView tag, TextView tvTitle) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.priceTextView = priceTextView;
    this.tag = tag;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewShowcaseLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected up front, since the views need a container to be added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so nothing has to be
    // added by hand here.
    inflater.inflate(R.layout.view_showcase_layout, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewShowcaseLayoutBinding bind(View rootView) {
    int id;
    // If dateTextView and priceTextView are found but tag is not, id equals R.id.tag at the break,
    // and the thrown message carries the resource name of tag.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewShowcaseLayoutBinding(rootView, dateTextView, priceTextView, tag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
