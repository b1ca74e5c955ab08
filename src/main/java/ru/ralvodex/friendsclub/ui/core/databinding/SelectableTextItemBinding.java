/*
 * Holds typed references to a SelectableModelView root, a MaterialTextView named textView and a
 * TextView named text. inflate adds the selectable_text_item merge layout to the parent and binds
 * the parent. That parent must therefore be a SelectableModelView, or the cast in bind throws.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.items.SelectableModelView;

public final class SelectableTextItemBinding implements ViewBinding {
  public final SelectableModelView rootView;

  public final MaterialTextView textView;

  public final TextView text;

  public SelectableTextItemBinding(SelectableModelView rootView, MaterialTextView textView,
      TextView text) {
    this.rootView = rootView;
    this.textView = textView;
    this.text = text;
  }

  @Override
  public SelectableModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static SelectableTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.selectable_text_item, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static SelectableTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.textView;
      // A plain TextView carrying the textView id throws ClassCastException here, because this
      // field requires a MaterialTextView while text accepts any TextView.
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new SelectableTextItemBinding((SelectableModelView) rootView, textView, text);
    }
    // id still holds the lookup that failed: textView if the first check broke out, text if the
    // second did.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
