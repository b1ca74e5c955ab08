/*
 * Binds the view_code_input layout: a NumericBoardView keyboard, a loading ProgressBar, four text
 * views number1 to number4 and a numbersGroup text view. inflate merges the layout into a required
 * parent and binds against it. bind finds the seven views in a fixed order and throws with the
 * name of the first one that is missing.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.NumericBoardView;

/**
 * View binding for view_code_input.xml: the View root and the views its callers read.
 */
public final class ViewCodeInputBinding implements ViewBinding {
  /**
   * After inflate this is the parent container the caller supplied, not a view from the layout.
   */
  public final View rootView;

  /**
   * A custom widget type; bind throws ClassCastException if the view with this id is of another
   * class.
   */
  public final NumericBoardView keyboard;

  public final ProgressBar loading;

  /**
   * number1 through number4 are separate fields, not an array, so code that walks them must name
   * each one.
   */
  public final TextView number1;

  public final TextView number2;

  public final TextView number3;

  public final TextView number4;

  /**
   * Bound as a TextView; a view of a different widget class with this id throws ClassCastException
   * in bind.
   */
  public final TextView numbersGroup;

  /**
   * Arguments are stored unchecked; only bind guarantees that none is null.
   */
  public ViewCodeInputBinding(View rootView, NumericBoardView keyboard, ProgressBar loading,
      TextView number1, TextView number2, TextView number3, TextView number4,
      TextView numbersGroup) {
    this.rootView = rootView;
    this.keyboard = keyboard;
    this.loading = loading;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.numbersGroup = numbersGroup;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static ViewCodeInputBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is refused before inflating, since the merged views need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so the subsequent bind on parent makes it both rootView and the value of
    // getRoot.
    inflater.inflate(R.layout.view_code_input, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static ViewCodeInputBinding bind(View rootView) {
    int id;
    // Lookups run in the order keyboard, loading, number1 to number4, numbersGroup. A null result
    // breaks out with id naming that view; for example, the message ends with id/number3 when
    // number3 is the first absent view.
    missingId: {
      id = R.id.keyboard;
      NumericBoardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.numbersGroup;
      TextView numbersGroup = ViewBindings.findChildViewById(rootView, id);
      if (numbersGroup == null) {
        break missingId;
      }

      // Every argument here is non-null, checked above.
      return new ViewCodeInputBinding(rootView, keyboard, loading, number1, number2, number3,
          number4, numbersGroup);
    }
    // getResourceName maps the id to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
