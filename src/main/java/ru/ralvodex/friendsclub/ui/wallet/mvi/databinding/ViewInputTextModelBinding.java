/*
 * Gives typed access to a text-input row: a MaterialTextView, two TextInputLayouts and an error
 * TextView under a LinearLayout root. inflate adds the layout's children to parent and binds
 * parent itself. bind looks up text_view, textfield, errorView and inputLayout in that order and
 * throws at the first one not found.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;

public final class ViewInputTextModelBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Bound from R.id.text_view, so the field name and the resource id are spelled differently.
   */
  public final MaterialTextView textView;

  /**
   * textfield and inputLayout share a type but come from different ids. Swapping them would
   * compile without complaint, so check the id when changing either.
   */
  public final TextInputLayout textfield;

  public final TextView errorView;

  public final TextInputLayout inputLayout;

  public ViewInputTextModelBinding(LinearLayout rootView, MaterialTextView textView,
      TextInputLayout textfield, TextView errorView, TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.textView = textView;
    this.textfield = textfield;
    this.errorView = errorView;
    this.inputLayout = inputLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewInputTextModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches directly to parent, and only parent is handed on to bind.
    inflater.inflate(R.layout.view_input_text_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewInputTextModelBinding bind(View rootView) {
    // id is reassigned before each lookup, so it always names the most recent lookup when a break
    // occurs.
    int id;
    missingId: {
      id = R.id.text_view;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textfield;
      TextInputLayout textfield = ViewBindings.findChildViewById(rootView, id);
      if (textfield == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. Through inflate, this means parent must be a
      // LinearLayout or a subclass of it.
      return new ViewInputTextModelBinding((LinearLayout) rootView, textView, textfield, errorView,
          inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
