package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

/**
 * Binding for the shipping address form. It holds a button, a progress spinner, one
 * TextInputEditText with its layout, three custom inputs and a footer.
 */
public final class LayoutShippingAddressBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final SpinKitView progressView;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final CustomTextInputEditText firstInput;

  @NonNull
  public final CustomTextInputEditText secondInput;

  @NonNull
  public final CustomTextInputEditText thirdInput;

  @NonNull
  public final LinearLayout footerLayout;

  public LayoutShippingAddressBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull SpinKitView progressView, @NonNull TextInputEditText textInput,
      @NonNull TextInputLayout textInputLayout, @NonNull LinearLayout layout,
      @NonNull CustomTextInputEditText firstInput, @NonNull CustomTextInputEditText secondInput,
      @NonNull CustomTextInputEditText thirdInput, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.button = button;
    this.progressView = progressView;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.layout = layout;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.footerLayout = footerLayout;
  }

  /**
   * Binds to an already inflated root. Thirteen children are checked in order, and the first
   * missing one fails the bind with a NullPointerException.
   */
  @NonNull
  public static LayoutShippingAddressBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A break skips the return. id still holds the failed lookup, so the error message names that
    // view.
    missingId: {
      id = 2131363692;
      MaterialButton button = (MaterialButton) ViewBindings.a(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131363693;
      SpinKitView progressView = (SpinKitView) ViewBindings.a(id, rootView);
      if (progressView == null) {
        break missingId;
      }

      id = 2131363694;
      TextInputEditText textInput = (TextInputEditText) ViewBindings.a(id, rootView);
      if (textInput == null) {
        break missingId;
      }

      id = 2131363695;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.a(id, rootView);
      if (textInputLayout == null) {
        break missingId;
      }

      id = 2131363696;
      LinearLayout layout = (LinearLayout) ViewBindings.a(id, rootView);
      if (layout == null) {
        break missingId;
      }

      // This child is required to exist even though no field keeps it. The same holds for the
      // second, third and fourth TextInputLayout below.
      id = 2131363697;
      MaterialTextView textView4 = (MaterialTextView) ViewBindings.a(id, rootView);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131363710;
      CustomTextInputEditText firstInput = (CustomTextInputEditText) ViewBindings.a(id, rootView);
      if (firstInput == null) {
        break missingId;
      }

      id = 2131363711;
      TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.a(id, rootView);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = 2131363712;
      CustomTextInputEditText secondInput = (CustomTextInputEditText) ViewBindings.a(id, rootView);
      if (secondInput == null) {
        break missingId;
      }

      id = 2131363713;
      TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.a(id, rootView);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = 2131363714;
      CustomTextInputEditText thirdInput = (CustomTextInputEditText) ViewBindings.a(id, rootView);
      if (thirdInput == null) {
        break missingId;
      }

      id = 2131363715;
      TextInputLayout textInputLayout4 = (TextInputLayout) ViewBindings.a(id, rootView);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = 2131363716;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.a(id, rootView);
      if (footerLayout == null) {
        break missingId;
      }

      return new LayoutShippingAddressBinding(rootView, button, progressView, textInput,
          textInputLayout, layout, firstInput, secondInput, thirdInput, footerLayout);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource, and the
    // missing-view message is lost in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
