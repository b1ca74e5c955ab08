/*
 * Binds a SingleSelectModelView and the MaterialRadioButton found by id under it. There is no
 * inflate method, so the caller supplies an existing view to bind.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.radiobutton.MaterialRadioButton;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.shop.catalog.mvi.common.dialog.single.SingleSelectModelView;

public final class ViewSingleSelectModelBinding implements ViewBinding {
  public final SingleSelectModelView root;

  public final MaterialRadioButton radioButton;

  public ViewSingleSelectModelBinding(SingleSelectModelView root, MaterialRadioButton radioButton) {
    this.root = root;
    this.radioButton = radioButton;
  }

  @Override
  public SingleSelectModelView getRoot() {
    return root;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewSingleSelectModelBinding bind(View rootView) {
    int id;
    // With one required child, the labeled block either returns the binding or falls through to
    // the throw with id still set to R.id.radioButton.
    missingId: {
      id = R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // rootView itself must be a SingleSelectModelView or the cast fails.
      return new ViewSingleSelectModelBinding((SingleSelectModelView) rootView, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
