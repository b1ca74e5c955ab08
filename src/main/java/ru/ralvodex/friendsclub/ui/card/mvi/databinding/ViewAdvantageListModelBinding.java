/*
 * Binds an AdvantageListModelView, whose layout is a merge, to its inner Epoxy list. The merge
 * contents are inflated straight into the parent, so the parent itself becomes the binding's root.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.card.mvi.info.list.model.AdvantageListModelView;

public final class ViewAdvantageListModelBinding implements ViewBinding {
  public final AdvantageListModelView rootView;

  public final EpoxyRecyclerView epoxyView;

  public ViewAdvantageListModelBinding(AdvantageListModelView rootView,
      EpoxyRecyclerView epoxyView) {
    this.rootView = rootView;
    this.epoxyView = epoxyView;
  }

  @Override
  public AdvantageListModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewAdvantageListModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A merge layout cannot be inflated without a parent to hold it, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_advantage_list_model, parent);
    // parent is passed on as the root, so it must be an AdvantageListModelView or the cast in bind
    // fails.
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewAdvantageListModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.epoxyView;
      // Searched under the root, so after the merge the list must be one of the parent's
      // descendants.
      EpoxyRecyclerView epoxyView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyView == null) {
        break missingId;
      }

      return new ViewAdvantageListModelBinding((AdvantageListModelView) rootView, epoxyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
