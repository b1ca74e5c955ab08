package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.wallet.mvi.R;

public final class ViewInputTextModelBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final MaterialTextView textView;

  public final TextInputLayout textfield;

  public ViewInputTextModelBinding(LinearLayout rootView,
      MaterialTextView textView, TextInputLayout textfield) {
    this.rootView = rootView;
    this.textView = textView;
    this.textfield = textfield;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  // Inflates the layout into the given parent, which then serves as the root.
  public static ViewInputTextModelBinding inflate(LayoutInflater inflater,
      LinearLayout parent) {
    // With a non-null parent, the two-argument inflate attaches the inflated views to it, so each
    // call adds another copy of the layout's children.
    inflater.inflate(R.layout.view_input_text_model, parent);
    int id;
    // id always holds the last lookup attempted, so the exception below names the first view that
    // was not found.
    missingId: {
      id = R.id.text_view;
      MaterialTextView textView = (MaterialTextView) ViewBindings.a(id, parent);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textfield;
      TextInputLayout textfield = (TextInputLayout) ViewBindings.a(id, parent);
      if (textfield == null) {
        break missingId;
      }

      // parent becomes the root, not an inflated view, because the layout was attached to it.
      return new ViewInputTextModelBinding(parent, textView, textfield);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
