package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;

/**
 * View binding for view_filter_colors_model.xml: the View root and the views its callers read.
 */
public final class ViewFilterColorsModelBinding implements ViewBinding {
  public final View rootView;

  public final EpoxyRecyclerView recycler;

  public final TextView title;

  public ViewFilterColorsModelBinding(View rootView, EpoxyRecyclerView recycler, TextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewFilterColorsModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_filter_colors_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewFilterColorsModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recycler;
      EpoxyRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewFilterColorsModelBinding(rootView, recycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
