/*
 * Binds a filter row built from a Material RangeSlider, a title and two text views, valueFrom and
 * valueTo. inflate adds the layout's views to a given parent and binds that parent, so getRoot
 * returns the parent, while bind finds all four views under any root. No binding is returned
 * unless every one of the four views is present.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.RangeSlider;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_filter_range_slider_model.xml: the View root and the views its callers
 * read.
 */
public final class ViewFilterRangeSliderModelBinding implements ViewBinding {
  public final View rootView;

  public final RangeSlider rangeSlider;

  public final TextView title;

  public final TextView valueFrom;

  public final TextView valueTo;

  public ViewFilterRangeSliderModelBinding(View rootView, RangeSlider rangeSlider, TextView title,
      TextView valueFrom, TextView valueTo) {
    this.rootView = rootView;
    this.rangeSlider = rangeSlider;
    this.title = title;
    this.valueFrom = valueFrom;
    this.valueTo = valueTo;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewFilterRangeSliderModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Checked before inflating because a merge layout needs a parent to attach its views to; the
    // exception's message is the word parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_filter_range_slider_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewFilterRangeSliderModelBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order: rangeSlider, title, valueFrom, valueTo. The first one that
    // returns null ends the block with id left on that view, so only the first missing view is
    // reported; a row lacking both valueFrom and valueTo gets a message naming valueFrom.
    missingId: {
      id = R.id.rangeSlider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valueFrom;
      TextView valueFrom = ViewBindings.findChildViewById(rootView, id);
      if (valueFrom == null) {
        break missingId;
      }

      id = R.id.valueTo;
      TextView valueTo = ViewBindings.findChildViewById(rootView, id);
      if (valueTo == null) {
        break missingId;
      }

      return new ViewFilterRangeSliderModelBinding(rootView, rangeSlider, title, valueFrom,
          valueTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
