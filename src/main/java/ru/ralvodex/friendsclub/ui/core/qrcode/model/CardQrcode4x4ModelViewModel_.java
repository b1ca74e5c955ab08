/*
 * Describes one full-width card row in an Epoxy RecyclerView list that shows a QR code with a
 * title, a description, a validity flag, banner and button texts and a click listener. A
 * controller fills the fields through the chained setters. addTo then adds the model and rejects
 * it if codeType was never set. The pre-bind and post-bind checks reject any change to the model's
 * state after it was added. Binding pushes every attribute to a CardQrcode4x4ModelView, or, when
 * the previous model for that view is of this type, only the attributes that differ.
 */
package ru.ralvodex.friendsclub.ui.core.qrcode.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.core.qrcode.entities.CodeType;


public class CardQrcode4x4ModelViewModel_ extends EpoxyModel<CardQrcode4x4ModelView>
    implements GeneratedModel<CardQrcode4x4ModelView> {
  /**
   * Records which attributes were set; only bit 0 (codeType) is ever set or read, so a
   * codeType(null) call still counts as assigned.
   */
  public final BitSet assignedFlags = new BitSet(7);

  public CodeType.QrCode codeType;

  /**
   * Has three states: null (the default), true or false. bind passes it on to setValidQr as is, so
   * the view can receive null.
   */
  public Boolean validQr = null;

  /**
   * The text attributes are final and always present, so only their equals results matter; each
   * keeps its CharSequence until bind resolves it against the view's Context.
   */
  public final StringAttributeData invalidBannerText = new StringAttributeData();

  public final StringAttributeData buttonText = new StringAttributeData();

  public final StringAttributeData qrTitle = new StringAttributeData();

  public final StringAttributeData qrDescription = new StringAttributeData();

  /**
   * Compared only by presence in equals, hashCode and the diffing bind, so two models with
   * different non-null listeners count as equal.
   */
  public View.OnClickListener clickListener = null;

  @Override
  public final void handlePostBind(CardQrcode4x4ModelView object, int position) {
    // Runs after the view is filled and catches a setter called while bind was in progress.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CardQrcode4x4ModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The required-attribute check comes after the model has been added, so a missing codeType
    // throws during the controller's build pass.
    addWithDebugValidation(epoxyController);
    if (!assignedFlags.get(0)) {
      throw new IllegalStateException("A value is required for setCodeType");
    }
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardQrcode4x4ModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CardQrcode4x4ModelViewModel_ that = (CardQrcode4x4ModelViewModel_) o;
    if (codeType != null ? !codeType.equals(that.codeType) : that.codeType != null) {
      return false;
    }
    if (validQr != null ? !validQr.equals(that.validQr) : that.validQr != null) {
      return false;
    }
    if (invalidBannerText != null ? !invalidBannerText.equals(that.invalidBannerText) : that.invalidBannerText != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    if (qrTitle != null ? !qrTitle.equals(that.qrTitle) : that.qrTitle != null) {
      return false;
    }
    if (qrDescription != null ? !qrDescription.equals(that.qrDescription) : that.qrDescription != null) {
      return false;
    }
    // A model that gains or loses a listener differs from the other; replacing one non-null
    // listener with another does not.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(final CardQrcode4x4ModelView object, EpoxyModel previousModel) {
    CardQrcode4x4ModelView targetView = object;
    // With no same-type previous model there is nothing to diff against, so every attribute is set
    // through the full bind.
    if (!(previousModel instanceof CardQrcode4x4ModelViewModel_)) {
      bind(targetView);
      return;
    }
    CardQrcode4x4ModelViewModel_ that = (CardQrcode4x4ModelViewModel_) previousModel;
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      targetView.setButtonText(buttonText.toString(targetView.getContext()));
    }
    if (invalidBannerText != null ? !invalidBannerText.equals(that.invalidBannerText) : that.invalidBannerText != null) {
      targetView.setInvalidBannerText(invalidBannerText.toString(targetView.getContext()));
    }
    // For example, previous null and current non-null calls setClickListener; previous and current
    // both non-null skips it.
    if ((clickListener == null) != (that.clickListener == null)) {
      targetView.setClickListener(clickListener);
    }
    // Also covers null: previous true and current null calls setValidQr(null).
    if (validQr != null ? !validQr.equals(that.validQr) : that.validQr != null) {
      targetView.setValidQr(validQr);
    }
    if (qrTitle != null ? !qrTitle.equals(that.qrTitle) : that.qrTitle != null) {
      targetView.setQrTitle(qrTitle.toString(targetView.getContext()));
    }
    if (codeType != null ? !codeType.equals(that.codeType) : that.codeType != null) {
      targetView.setCodeType(codeType);
    }
    if (qrDescription != null ? !qrDescription.equals(that.qrDescription) : that.qrDescription != null) {
      targetView.setQrDescription(qrDescription.toString(targetView.getContext()));
    }
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Hashes the value from getQrCode rather than codeType itself, and adds it with no 31 factor
    // because the super hash was already scaled.
    result = result + (codeType != null ? codeType.getQrCode().hashCode() : 0);
    result = 31 * result + (validQr != null ? validQr.hashCode() : 0);
    result = 31 * result + (invalidBannerText != null ? invalidBannerText.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (qrTitle != null ? qrTitle.hashCode() : 0);
    result = 31 * result + (qrDescription != null ? qrDescription.hashCode() : 0);
    // Adds 1 or 0 so the hash matches the presence-only listener comparison in equals.
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    CardQrcode4x4ModelView view = new CardQrcode4x4ModelView(parent.getContext());
    // The view is built in code, so its full-width, content-height layout params are set here.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // This model has no layout resource; its views come only from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardQrcode4x4ModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CardQrcode4x4ModelView object) {
  }

  @Override
  public final void unbind(CardQrcode4x4ModelView object) {
    CardQrcode4x4ModelView view = object;
    // Drops the listener when the view is unbound, so a reused view no longer calls this model's
    // callback.
    view.setClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Fills the whole grid row: with 4 spans in total, the card takes all 4.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final CardQrcode4x4ModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "CardQrcode4x4ModelViewModel_{" +
        "codeType_CodeType=" + codeType +
        ", validQr_Boolean=" + validQr +
        ", invalidBannerText_StringAttributeData=" + invalidBannerText +
        ", buttonText_StringAttributeData=" + buttonText +
        ", qrTitle_StringAttributeData=" + qrTitle +
        ", qrDescription_StringAttributeData=" + qrDescription +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public final void bind(CardQrcode4x4ModelView object) {
    // Sets all seven attributes, including a null validQr or listener, and resolves every text
    // against the view's Context.
    object.setButtonText(buttonText.toString(object.getContext()));
    object.setInvalidBannerText(invalidBannerText.toString(object.getContext()));
    object.setClickListener(clickListener);
    object.setValidQr(validQr);
    object.setQrTitle(qrTitle.toString(object.getContext()));
    object.setCodeType(codeType);
    object.setQrDescription(qrDescription.toString(object.getContext()));
  }

  @Override
  public CardQrcode4x4ModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardQrcode4x4ModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CardQrcode4x4ModelViewModel_ buttonText(CharSequence buttonText) {
    // onMutation runs before the assignment, so a change to a model already in a controller is
    // reported before any field changes.
    onMutation();
    this.buttonText.setValue(buttonText);
    return this;
  }

  public CardQrcode4x4ModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public CardQrcode4x4ModelViewModel_ codeType(CodeType.QrCode codeType) {
    // Setting the flag is what lets addTo pass, even when the value given is null.
    assignedFlags.set(0);
    onMutation();
    this.codeType = codeType;
    return this;
  }

  public CardQrcode4x4ModelViewModel_ invalidBannerText(CharSequence invalidBannerText) {
    onMutation();
    this.invalidBannerText.setValue(invalidBannerText);
    return this;
  }

  public CardQrcode4x4ModelViewModel_ qrDescription(CharSequence qrDescription) {
    onMutation();
    this.qrDescription.setValue(qrDescription);
    return this;
  }

  public CardQrcode4x4ModelViewModel_ qrTitle(CharSequence qrTitle) {
    onMutation();
    this.qrTitle.setValue(qrTitle);
    return this;
  }

  public CardQrcode4x4ModelViewModel_ validQr(Boolean validQr) {
    onMutation();
    this.validQr = validQr;
    return this;
  }
}
