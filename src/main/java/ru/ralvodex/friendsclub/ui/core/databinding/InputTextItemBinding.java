/*
 * Holds typed references to a FrameLayout root and three children: a TextInputLayout, a left
 * ImageView and the inputTextItemOk EditText. inflate adds the input_text_item merge layout to the
 * parent and binds to it, so the parent serves as the FrameLayout root. bind checks the three ids
 * in order and stops at the first one it cannot find.
 */
package ru.ralvodex.friendsclub.ui.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.ralvodex.friendsclub.R;

public final class InputTextItemBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextInputLayout inputLayout;

  public final ImageView leftIcon;

  public final EditText inputTextItemOk;

  public InputTextItemBinding(FrameLayout rootView, TextInputLayout inputLayout, ImageView leftIcon,
      EditText inputTextItemOk) {
    this.rootView = rootView;
    this.inputLayout = inputLayout;
    this.leftIcon = leftIcon;
    this.inputTextItemOk = inputTextItemOk;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the merge layout into parent, which then holds its views.
   */
  public static InputTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.input_text_item, parent);
    return bind(parent);
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static InputTextItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.inputTextItemOk;
      EditText inputTextItemOk = ViewBindings.findChildViewById(rootView, id);
      if (inputTextItemOk == null) {
        break missingId;
      }

      // Any FrameLayout or subclass passes this cast; other ViewGroups throw ClassCastException.
      return new InputTextItemBinding((FrameLayout) rootView, inputLayout, leftIcon,
          inputTextItemOk);
    }
    // getResourceName returns the full name in the form package:id/leftIcon, so the message points
    // to the exact missing view; an id absent from the resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
