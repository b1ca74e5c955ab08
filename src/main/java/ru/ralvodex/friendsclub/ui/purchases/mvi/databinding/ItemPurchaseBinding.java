package ru.ralvodex.friendsclub.ui.purchases.mvi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public final class ItemPurchaseBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView arrowImage;

  public final FrameLayout contentFrame;

  public final SwipeRevealLayout button;

  public final ConstraintLayout clientHide;

  public final AppCompatEditText date;

  public final AppCompatImageView expImg;

  public final AppCompatImageView tinkoff;

  public final AppCompatTextView typeName;

  public ItemPurchaseBinding(FrameLayout rootView,
      AppCompatImageView arrowImage, FrameLayout contentFrame,
      SwipeRevealLayout button, ConstraintLayout clientHide,
      AppCompatEditText date, AppCompatImageView expImg,
      AppCompatImageView tinkoff, AppCompatTextView typeName) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.contentFrame = contentFrame;
    this.button = button;
    this.clientHide = clientHide;
    this.date = date;
    this.expImg = expImg;
    this.tinkoff = tinkoff;
    this.typeName = typeName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the item layout into parent, so parent becomes the binding's root. Throws
   * NullPointerException naming the first required child that cannot be found.
   */
  public static ItemPurchaseBinding inflate(LayoutInflater inflater, FrameLayout parent) {
    inflater.inflate(2131558689, parent);
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Any break out of this block means a required view was absent. Finishing the block normally
    // returns a complete binding.
    missingId: {
      // Each lookup sets id first, so the failure message always reports the lookup that returned
      // null.
      id = 2131362907;
      AppCompatImageView arrowImage = (AppCompatImageView) ViewBindings.a(id, parent);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131362908;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.a(id, parent);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131362909;
      SwipeRevealLayout button = (SwipeRevealLayout) ViewBindings.a(id, parent);
      if (button == null) {
        break missingId;
      }

      id = 2131362910;
      ConstraintLayout clientHide = (ConstraintLayout) ViewBindings.a(id, parent);
      if (clientHide == null) {
        break missingId;
      }

      id = 2131362911;
      AppCompatEditText date = (AppCompatEditText) ViewBindings.a(id, parent);
      if (date == null) {
        break missingId;
      }

      id = 2131362912;
      AppCompatImageView expImg = (AppCompatImageView) ViewBindings.a(id, parent);
      if (expImg == null) {
        break missingId;
      }

      id = 2131362913;
      AppCompatImageView tinkoff = (AppCompatImageView) ViewBindings.a(id, parent);
      if (tinkoff == null) {
        break missingId;
      }

      // Required view that is not kept in a field
      id = 2131362914;
      if (ViewBindings.a(id, parent) == null) {
        break missingId;
      }

      id = 2131362915;
      AppCompatTextView typeName = (AppCompatTextView) ViewBindings.a(id, parent);
      if (typeName == null) {
        break missingId;
      }

      // The root is parent itself because the layout was inflated into it above.
      return new ItemPurchaseBinding(parent, arrowImage, contentFrame, button,
          clientHide, date, expImg, tinkoff, typeName);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
