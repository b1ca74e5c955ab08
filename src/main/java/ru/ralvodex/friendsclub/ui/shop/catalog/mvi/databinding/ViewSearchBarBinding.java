/*
 * Holds the five views of the search bar: the barcode and search icons, the clear button, the
 * placeholder text and the query field. inflate fills a caller's parent with the layout and binds
 * on that parent, so the parent becomes this binding's root. bind can also be called on its own
 * for a parent that already holds these views. Every lookup must succeed before an instance
 * exists, so callers never see a null field.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

/**
 * View binding for view_search_bar.xml: the View root and the views its callers read.
 */
public final class ViewSearchBarBinding implements ViewBinding {
  public final View rootView;

  public final ImageView barcodeButton;

  public final Button clearBtn;

  public final TextView placeholder;

  public final CustomTextInputEditText queryText;

  public final ImageView searchIcon;

  public ViewSearchBarBinding(View rootView, ImageView barcodeButton, Button clearBtn,
      TextView placeholder, CustomTextInputEditText queryText, ImageView searchIcon) {
    this.rootView = rootView;
    this.barcodeButton = barcodeButton;
    this.clearBtn = clearBtn;
    this.placeholder = placeholder;
    this.queryText = queryText;
    this.searchIcon = searchIcon;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewSearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused at once with an NPE that names the argument, so nothing is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this call attaches the inflated views to it. bind then searches the
    // parent itself, and getRoot returns the caller's own view group.
    inflater.inflate(R.layout.view_search_bar, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSearchBarBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so the error path reports the first view found missing.
    // For example, if both clearBtn and searchIcon are absent, the block breaks at clearBtn and
    // the message names that id.
    missingId: {
      id = R.id.barcodeButton;
      ImageView barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.queryText;
      // The result is assigned to a CustomTextInputEditText, so a view of another type under this
      // id fails here with ClassCastException instead of reaching the missing-view path.
      CustomTextInputEditText queryText = ViewBindings.findChildViewById(rootView, id);
      if (queryText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new ViewSearchBarBinding(rootView, barcodeButton, clearBtn, placeholder, queryText,
          searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
