/*
 * Binds a ProgressButtonFadedModelView that hosts its layout's children directly. inflate adds the
 * layout's views straight into parent and then treats parent as the root. bind finds a
 * ProgressButton and a plain Button by id and casts the root to ProgressButtonFadedModelView.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.wallet.mvi.main.list.model.ProgressButtonFadedModelView;

public final class ViewAllOperationsModelBinding implements ViewBinding {
  public final ProgressButtonFadedModelView rootView;

  public final ProgressButton button;

  public final Button allOperationsButton;

  public ViewAllOperationsModelBinding(ProgressButtonFadedModelView rootView, ProgressButton button,
      Button allOperationsButton) {
    this.rootView = rootView;
    this.button = button;
    this.allOperationsButton = allOperationsButton;
  }

  @Override
  public ProgressButtonFadedModelView getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewAllOperationsModelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Null is rejected up front because the inflated children would have nowhere to go. The
    // message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so parent gains the views and is the root used
    // for the lookups.
    inflater.inflate(R.layout.view_all_operations_model, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewAllOperationsModelBinding bind(View rootView) {
    // button is checked before allOperationsButton, so if both are missing the message names
    // button.
    int id;
    missingId: {
      id = R.id.button;
      ProgressButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.allOperationsButton;
      Button allOperationsButton = ViewBindings.findChildViewById(rootView, id);
      if (allOperationsButton == null) {
        break missingId;
      }

      // rootView must itself be a ProgressButtonFadedModelView. Through inflate, this means parent
      // must be one, or a ClassCastException follows.
      return new ViewAllOperationsModelBinding((ProgressButtonFadedModelView) rootView, button,
          allOperationsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
