/*
 * Binds the controller_replacement_options layout: a LinearLayout root with an error view, two
 * views typed only as View, a progress bar, a PackageInfoDialogView from the replacementoptions
 * package, a progress button and a toolbar. The inflate overloads create the view tree, then bind
 * resolves all seven required views in a fixed order. bind returns a complete binding or throws on
 * the first ID it cannot find, so no field of a bound instance is null. getRoot returns the
 * LinearLayout root typed as LinearLayout.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.common.ErrorView;
import ru.ralvodex.friendsclub.ui.core.common.ProgressButton;
import ru.ralvodex.friendsclub.ui.shop.mvi.replacementoptions.PackageInfoDialogView;

/**
 * View binding for controller_replacement_options.xml: the LinearLayout root and the views its
 * callers read.
 */
public final class ControllerReplacementOptionsBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ErrorView errorView;

  /**
   * Declared as plain View, together with replacementOptionsPackagingSection, so callers get only
   * the View API for these two without casting.
   */
  public final View replacementOptionsControllerContent;

  public final ProgressBar replacementOptionsControllerProgressBar;

  /**
   * The one field whose type comes from the replacementoptions package rather than the shared
   * ui.core views; bind looks it up by ID like the others.
   */
  public final PackageInfoDialogView replacementOptionsPackageDialog;

  public final View replacementOptionsPackagingSection;

  public final ProgressButton submitButton;

  public final Toolbar toolbar;

  /**
   * Copies the arguments into the fields in declaration order with no checks; bind supplies only
   * views it has already found.
   */
  public ControllerReplacementOptionsBinding(LinearLayout rootView, ErrorView errorView,
      View replacementOptionsControllerContent,
      ProgressBar replacementOptionsControllerProgressBar, PackageInfoDialogView replacementOptionsPackageDialog,
      View replacementOptionsPackagingSection, ProgressButton submitButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.replacementOptionsControllerContent = replacementOptionsControllerContent;
    this.replacementOptionsControllerProgressBar = replacementOptionsControllerProgressBar;
    this.replacementOptionsPackageDialog = replacementOptionsPackageDialog;
    this.replacementOptionsPackagingSection = replacementOptionsPackagingSection;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and attachToParent false.
   */
  public static ControllerReplacementOptionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ControllerReplacementOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false and then calling addView is equivalent to letting the inflater attach, but it
    // keeps the attach step under the caller's flag. With true, parent must be non-null.
    View root = inflater.inflate(R.layout.controller_replacement_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ControllerReplacementOptionsBinding bind(View rootView) {
    int id;
    // id is updated before each search so that breaking out of this labeled block leaves it naming
    // the view just looked for. The first missing view in the order below stops the lookups.
    missingId: {
      id = R.id.errorView;
      ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.replacementOptionsControllerContent;
      View replacementOptionsControllerContent = ViewBindings.findChildViewById(rootView, id);
      if (replacementOptionsControllerContent == null) {
        break missingId;
      }

      id = R.id.replacementOptionsControllerProgressBar;
      ProgressBar replacementOptionsControllerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (replacementOptionsControllerProgressBar == null) {
        break missingId;
      }

      // Found by ID like the rest; findChildViewById returns it already typed as
      // PackageInfoDialogView through its generic return type.
      id = R.id.replacementOptionsPackageDialog;
      PackageInfoDialogView replacementOptionsPackageDialog = ViewBindings.findChildViewById(rootView, id);
      if (replacementOptionsPackageDialog == null) {
        break missingId;
      }

      id = R.id.replacementOptionsPackagingSection;
      View replacementOptionsPackagingSection = ViewBindings.findChildViewById(rootView, id);
      if (replacementOptionsPackagingSection == null) {
        break missingId;
      }

      id = R.id.submitButton;
      ProgressButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; the LinearLayout cast throws
      // ClassCastException for a root of another type.
      return new ControllerReplacementOptionsBinding((LinearLayout) rootView, errorView,
          replacementOptionsControllerContent, replacementOptionsControllerProgressBar, replacementOptionsPackageDialog,
          replacementOptionsPackagingSection, submitButton, toolbar);
    }
    // Resolves the ID to a name ending in the entry, for example id/submitButton, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
