/*
 * Describes one full-width QR code card row in an Epoxy list, with a required code type, an
 * invalid-state flag, banner and button texts and a click listener. The chained setters fill the
 * fields and mark codeType as set. addTo adds the model and then rejects it if codeType is
 * missing, and the bind-time checks reject any later change to its state. bind pushes every
 * attribute to a CardQrcodeModelView, or, given a previous model of the same type, only the
 * attributes that changed; unbind clears the listener before the view is reused.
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


public class CardQrcodeModelViewModel_ extends EpoxyModel<CardQrcodeModelView>
    implements GeneratedModel<CardQrcodeModelView> {
  /**
   * Only bit 0, for codeType, is ever set or read, so a codeType(null) call still passes addTo.
   */
  public final BitSet assignedFlags = new BitSet(5);

  public CodeType.QrCode codeType;

  /**
   * A primitive, so it starts false and has no unset state; equals, hashCode and bind need no null
   * handling for it.
   */
  public boolean invalidQr = false;

  public final StringAttributeData invalidBannerText = new StringAttributeData();

  public final StringAttributeData buttonText = new StringAttributeData();

  /**
   * Compared by presence only, not by identity.
   */
  public View.OnClickListener clickListener = null;

  @Override
  public final void handlePostBind(CardQrcodeModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, CardQrcodeModelView object, int position) {
    // Catches a setter called after addTo but before this model reaches a view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // The codeType check runs only after the model has been added, so the exception comes out of
    // the controller's build pass.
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
    if (!(o instanceof CardQrcodeModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CardQrcodeModelViewModel_ that = (CardQrcodeModelViewModel_) o;
    if (codeType != null ? !codeType.equals(that.codeType) : that.codeType != null) {
      return false;
    }
    if (invalidQr != that.invalidQr) {
      return false;
    }
    if (invalidBannerText != null ? !invalidBannerText.equals(that.invalidBannerText) : that.invalidBannerText != null) {
      return false;
    }
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      return false;
    }
    // A model with a listener and one without differ; two models with different non-null listeners
    // are equal here.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(final CardQrcodeModelView object, EpoxyModel previousModel) {
    CardQrcodeModelView targetView = object;
    // A first bind, or a view last bound to another model type, gets every attribute through the
    // full bind.
    if (!(previousModel instanceof CardQrcodeModelViewModel_)) {
      bind(targetView);
      return;
    }
    CardQrcodeModelViewModel_ that = (CardQrcodeModelViewModel_) previousModel;
    if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
      targetView.setButtonText(buttonText.toString(targetView.getContext()));
    }
    if (invalidBannerText != null ? !invalidBannerText.equals(that.invalidBannerText) : that.invalidBannerText != null) {
      targetView.setInvalidBannerText(invalidBannerText.toString(targetView.getContext()));
    }
    // Only a change between null and non-null reaches the view; a non-null listener replaced by
    // another is not sent again.
    if ((clickListener == null) != (that.clickListener == null)) {
      targetView.setClickListener(clickListener);
    }
    if (invalidQr != that.invalidQr) {
      targetView.setInvalidQr(invalidQr);
    }
    if (codeType != null ? !codeType.equals(that.codeType) : that.codeType != null) {
      targetView.setCodeType(codeType);
    }
  }

  @Override
  public final int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // Uses getQrCode's hash, not codeType's, and adds it directly because the super hash already
    // carries the 31^5 scaling.
    result = result + (codeType != null ? codeType.getQrCode().hashCode() : 0);
    // true adds 1 and false adds 0 before the next multiplication by 31.
    result = 31 * result + (invalidQr ? 1 : 0);
    result = 31 * result + (invalidBannerText != null ? invalidBannerText.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final View buildView(ViewGroup parent) {
    CardQrcodeModelView view = new CardQrcodeModelView(parent.getContext());
    // Because no layout is inflated, the full-width, content-height params must be set here.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public final int getDefaultLayout() {
    // Views for this model come only from buildView.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardQrcodeModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, CardQrcodeModelView object) {
  }

  @Override
  public final void unbind(CardQrcodeModelView object) {
    CardQrcodeModelView view = object;
    // Clears the listener so a recycled view cannot call back into this model.
    view.setClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Spans the full grid row, e.g. 3 of 3.
    return totalSpanCount;
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final CardQrcodeModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final String toString() {
    return "CardQrcodeModelViewModel_{" +
        "codeType_CodeType=" + codeType +
        ", invalidQr_Boolean=" + invalidQr +
        ", invalidBannerText_StringAttributeData=" + invalidBannerText +
        ", buttonText_StringAttributeData=" + buttonText +
        ", clickListener_OnClickListener=" + clickListener +
        "}" + super.toString();
  }

  @Override
  public final void bind(CardQrcodeModelView object) {
    // Sets all five attributes; the texts are resolved against the view's Context at this point.
    object.setButtonText(buttonText.toString(object.getContext()));
    object.setInvalidBannerText(invalidBannerText.toString(object.getContext()));
    object.setClickListener(clickListener);
    object.setInvalidQr(invalidQr);
    object.setCodeType(codeType);
  }

  @Override
  public CardQrcodeModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardQrcodeModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public CardQrcodeModelViewModel_ buttonText(CharSequence buttonText) {
    onMutation();
    this.buttonText.setValue(buttonText);
    return this;
  }

  public CardQrcodeModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public CardQrcodeModelViewModel_ codeType(CodeType.QrCode codeType) {
    // The flag is set before onMutation and regardless of whether the value is null.
    assignedFlags.set(0);
    onMutation();
    this.codeType = codeType;
    return this;
  }

  public CardQrcodeModelViewModel_ invalidBannerText(CharSequence invalidBannerText) {
    onMutation();
    this.invalidBannerText.setValue(invalidBannerText);
    return this;
  }

  public CardQrcodeModelViewModel_ invalidQr(boolean invalidQr) {
    // As in every setter, onMutation is called before the field is written.
    onMutation();
    this.invalidQr = invalidQr;
    return this;
  }
}
