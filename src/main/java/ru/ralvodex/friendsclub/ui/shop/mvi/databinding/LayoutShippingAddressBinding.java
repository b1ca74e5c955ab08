/*
 * Collects eighteen child views of one layout into final public fields: buttons, progress
 * indicators, text inputs with their layouts, linear layouts, a header text view and a plain View.
 * bind is the only factory. It resolves each id in a fixed order, from
 * layout_shipping_address_button down to shippingHouseZone, and abandons the whole binding at the
 * first null lookup with a NullPointerException that names that id. The root is kept as the View
 * handed in, with no cast, so bind works on any container holding these ids. Callers then read the
 * fields directly, and nothing here changes the views.
 */
package ru.ralvodex.friendsclub.ui.shop.mvi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.ralvodex.friendsclub.R;
import ru.ralvodex.friendsclub.ui.core.views.CustomTextInputEditText;

public final class LayoutShippingAddressBinding implements ViewBinding {
  /**
   * Plain View type, so no cast is applied and getRoot returns it as is.
   */
  public final View rootView;

  /**
   * Filled from layout_shipping_address_button rather than from an id named button.
   */
  public final MaterialButton button;

  /**
   * A SpinKitView looked up under progress_view, separate from the platform ProgressBar stored
   * further down.
   */
  public final SpinKitView progressView;

  public final TextInputEditText textInput;

  public final TextInputLayout textInputLayout;

  /**
   * Comes from layout_shipping_address_layout, not from an id called layout.
   */
  public final LinearLayout layout;

  /**
   * firstInput, secondInput and thirdInput share the CustomTextInputEditText type, as do the
   * entrance, flat and floor inputs further down.
   */
  public final CustomTextInputEditText firstInput;

  public final CustomTextInputEditText secondInput;

  public final CustomTextInputEditText thirdInput;

  public final LinearLayout footerLayout;

  public final Button shippingAddressChooserBtn;

  public final ProgressBar shippingAddressChooserProgressBar;

  public final EditText shippingAddressInput;

  public final TextInputLayout shippingAddressLayout;

  public final TextView shippingAddressLayoutHeader;

  public final CustomTextInputEditText shippingEntranceInput;

  public final CustomTextInputEditText shippingFlatInput;

  public final CustomTextInputEditText shippingFloorInput;

  /**
   * Typed as plain View, so any widget with this id is accepted.
   */
  public final View shippingHouseZone;

  /**
   * Takes the root followed by the children in the same order bind looks them up, so adding a
   * field needs a matching parameter and a matching argument in bind.
   */
  public LayoutShippingAddressBinding(View rootView, MaterialButton button,
      SpinKitView progressView, TextInputEditText textInput, TextInputLayout textInputLayout,
      LinearLayout layout, CustomTextInputEditText firstInput, CustomTextInputEditText secondInput,
      CustomTextInputEditText thirdInput, LinearLayout footerLayout,
      Button shippingAddressChooserBtn, ProgressBar shippingAddressChooserProgressBar,
      EditText shippingAddressInput, TextInputLayout shippingAddressLayout,
      TextView shippingAddressLayoutHeader, CustomTextInputEditText shippingEntranceInput,
      CustomTextInputEditText shippingFlatInput, CustomTextInputEditText shippingFloorInput,
      View shippingHouseZone) {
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
    this.shippingAddressChooserBtn = shippingAddressChooserBtn;
    this.shippingAddressChooserProgressBar = shippingAddressChooserProgressBar;
    this.shippingAddressInput = shippingAddressInput;
    this.shippingAddressLayout = shippingAddressLayout;
    this.shippingAddressLayoutHeader = shippingAddressLayoutHeader;
    this.shippingEntranceInput = shippingEntranceInput;
    this.shippingFlatInput = shippingFlatInput;
    this.shippingFloorInput = shippingFloorInput;
    this.shippingHouseZone = shippingHouseZone;
  }

  /**
   * Returns the View that was passed to bind or to the constructor, unchanged.
   */
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Finds every view under rootView; a missing one fails with its resource name.
   */
  public static LayoutShippingAddressBinding bind(View rootView) {
    int id;
    missingId: {
      // First lookup. If several ids are absent, the exception reports the earliest in this
      // sequence. For example, with progress_view and shippingFloorInput both missing, the message
      // names progress_view.
      id = R.id.layout_shipping_address_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress_view;
      SpinKitView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.textInput;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.layout_shipping_address_layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.firstInput;
      CustomTextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.secondInput;
      CustomTextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      CustomTextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.shippingAddressChooserBtn;
      Button shippingAddressChooserBtn = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressChooserBtn == null) {
        break missingId;
      }

      // A platform ProgressBar tied to the chooser button, distinct from the SpinKitView in
      // progressView.
      id = R.id.shippingAddressChooserProgressBar;
      ProgressBar shippingAddressChooserProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressChooserProgressBar == null) {
        break missingId;
      }

      // Bound as a plain EditText, so any EditText subclass with this id satisfies the assignment.
      id = R.id.shippingAddressInput;
      EditText shippingAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressInput == null) {
        break missingId;
      }

      // A second TextInputLayout after textInputLayout; the two are told apart only by their ids.
      id = R.id.shippingAddressLayout;
      TextInputLayout shippingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayout == null) {
        break missingId;
      }

      id = R.id.shippingAddressLayoutHeader;
      TextView shippingAddressLayoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (shippingAddressLayoutHeader == null) {
        break missingId;
      }

      id = R.id.shippingEntranceInput;
      CustomTextInputEditText shippingEntranceInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingEntranceInput == null) {
        break missingId;
      }

      id = R.id.shippingFlatInput;
      CustomTextInputEditText shippingFlatInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingFlatInput == null) {
        break missingId;
      }

      id = R.id.shippingFloorInput;
      CustomTextInputEditText shippingFloorInput = ViewBindings.findChildViewById(rootView, id);
      if (shippingFloorInput == null) {
        break missingId;
      }

      // Last lookup. Once it returns non-null, all eighteen fields are set.
      id = R.id.shippingHouseZone;
      View shippingHouseZone = ViewBindings.findChildViewById(rootView, id);
      if (shippingHouseZone == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list. Swapping two inputs of the
      // same type, such as shippingFlatInput and shippingFloorInput, would still compile but bind
      // each field to the other view.
      return new LayoutShippingAddressBinding(rootView, button, progressView, textInput,
          textInputLayout, layout, firstInput, secondInput, thirdInput, footerLayout,
          shippingAddressChooserBtn, shippingAddressChooserProgressBar, shippingAddressInput,
          shippingAddressLayout, shippingAddressLayoutHeader, shippingEntranceInput,
          shippingFlatInput, shippingFloorInput, shippingHouseZone);
    }
    // id still holds the id that failed, because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
