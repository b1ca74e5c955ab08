/*
 * Holds typed references to an UnboundBankModelView root and its single MaterialTextView, text.
 * inflate adds the view_bind_account_unbound_model merge layout to a parent and passes that parent
 * to bind. bind finds text and casts the parent to UnboundBankModelView.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.items.UnboundBankModelView;

public final class ViewBindAccountUnboundModelBinding implements ViewBinding {
  public final UnboundBankModelView rootView;

  public final MaterialTextView text;

  public ViewBindAccountUnboundModelBinding(UnboundBankModelView rootView, MaterialTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public UnboundBankModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewBindAccountUnboundModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument call attaches the children to parent, so the bind
    // below searches the same view that was just filled.
    inflater.inflate(R.layout.view_bind_account_unbound_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewBindAccountUnboundModelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text;
      MaterialTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A parent of any type other than UnboundBankModelView fails here with ClassCastException,
      // even though text was found.
      return new ViewBindAccountUnboundModelBinding((UnboundBankModelView) rootView, text);
    }
    // Only one lookup exists, so any failure here names text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
