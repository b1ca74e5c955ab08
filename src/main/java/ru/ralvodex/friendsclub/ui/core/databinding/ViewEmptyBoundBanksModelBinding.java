/*
 * Holds typed references to an EmptyBoundBanksModelView root and its MaterialTextView text.
 * inflate merges view_empty_bound_banks_model into the given parent and binds it. The parent is
 * therefore the root and has to be an EmptyBoundBanksModelView, or the cast in bind throws.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.items.EmptyBoundBanksModelView;

public final class ViewEmptyBoundBanksModelBinding implements ViewBinding {
  public final EmptyBoundBanksModelView rootView;

  public final MaterialTextView text;

  public ViewEmptyBoundBanksModelBinding(EmptyBoundBanksModelView rootView, MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public EmptyBoundBanksModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewEmptyBoundBanksModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The parent check runs before inflating, so a null parent fails with a NullPointerException
    // naming parent, and nothing is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_empty_bound_banks_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewEmptyBoundBanksModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      // A view with this id that is not a MaterialTextView fails with ClassCastException at this
      // assignment, not with the missing-view message.
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new ViewEmptyBoundBanksModelBinding((EmptyBoundBanksModelView) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
