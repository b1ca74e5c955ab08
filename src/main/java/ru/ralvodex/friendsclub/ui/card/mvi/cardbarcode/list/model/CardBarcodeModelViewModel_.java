/*
 * Describes one barcode card row as an Epoxy model: callers set barcode, card number, title and
 * description, add the model to a controller, and Epoxy builds a CardBarcodeModelView, binds the
 * fields and tints its background after each bind. Only barcode is required, tracked by bit 1 of
 * _storage and checked in addTo. Title and description are kept as StringAttributeData and become
 * strings only at bind time, using the view's context.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.card.mvi.cardbarcode.CardBarcodeScreen;

public class CardBarcodeModelViewModel_ extends EpoxyModel<CardBarcodeModelView> implements GeneratedModel<CardBarcodeModelView> {
  // Marks which required attributes have been assigned
  public final BitSet _storage = new BitSet(4);
  public CardBarcodeScreen.Barcode barcode;
  public String cardNumber;
  /**
   * Final holders: the title and description setters change the stored value instead of replacing
   * these objects.
   */
  public final StringAttributeData title = new StringAttributeData();
  public final StringAttributeData description = new StringAttributeData();

  /**
   * cardNumber starts null and barcode stays unset, so addTo fails until barcode(...) is called,
   * even with a null argument.
   */
  public CardBarcodeModelViewModel_() {
    this.cardNumber = null;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!_storage.get(1)) {
      throw new IllegalStateException("A value is required for setBarcode");
    }
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardBarcodeModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(CardBarcodeModelView object, int position) {
    // Validation runs first; the tint then follows every bind, full or diffed, because this hook
    // is called after binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Tint the container background with a color resource
    object.binding.rootView.getBackground().setTint(object.getResources().getColor(2131100584, null));
  }

  /**
   * Nothing to clear, since this model sets no listener on the view.
   */
  @Override
  public void unbind(CardBarcodeModelView object) {
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public View buildView(ViewGroup parent) {
    CardBarcodeModelView v = new CardBarcodeModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  /**
   * Title and description are converted to strings with the view's context each time the view is
   * fully bound.
   */
  @Override
  public void bind(final CardBarcodeModelView object) {
    object.setBarcode(barcode);
    object.setCardNumber(cardNumber);
    object.setTitle(title.toString(object.getContext()));
    object.setDescription(description.toString(object.getContext()));
  }

  @Override
  public void bind(final CardBarcodeModelView object, EpoxyModel previousModel) {
    // A previous model of another class cannot be diffed, so all four fields are set.
    if (!(previousModel instanceof CardBarcodeModelViewModel_)) {
      bind(object);
      return;
    }
    CardBarcodeModelViewModel_ that = (CardBarcodeModelViewModel_) previousModel;
    // Null-aware checks push only fields whose values differ, so a changed card number alone calls
    // only setCardNumber.
    if ((barcode != null ? !barcode.equals(that.barcode) : that.barcode != null)) {
      object.setBarcode(barcode);
    }
    if ((cardNumber != null ? !cardNumber.equals(that.cardNumber) : that.cardNumber != null)) {
      object.setCardNumber(cardNumber);
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title.toString(object.getContext()));
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      object.setDescription(description.toString(object.getContext()));
    }
  }

  @Override
  public CardBarcodeModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The row spans the full grid width; with 2 spans per row this returns 2.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardBarcodeModelViewModel_)) {
      return false;
    }
    // The base model's equality must hold before the four fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    CardBarcodeModelViewModel_ that = (CardBarcodeModelViewModel_) o;
    if ((cardNumber != null ? !cardNumber.equals(that.cardNumber) : that.cardNumber != null)) {
      return false;
    }
    if ((barcode != null ? !barcode.equals(that.barcode) : that.barcode != null)) {
      return false;
    }
    if ((title != null ? !title.equals(that.title) : that.title != null)) {
      return false;
    }
    if ((description != null ? !description.equals(that.description) : that.description != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 31^5
    int result = super.hashCode() * 28629151;
    // The base hash is scaled by 31^5, cardNumber is added, and three more fields fold in after
    // multiplying by 31, so with all fields null the result is the base hash times 31^8, wrapping
    // on int overflow; the barcode term hashes its getImg() value.
    result = result + (cardNumber != null ? cardNumber.hashCode() : 0);
    result = 31 * result + (barcode != null ? barcode.getImg().hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardBarcodeModelViewModel_{" +
        "cardNumber_String=" + cardNumber +
        ", barcode_Barcode=" + barcode +
        ", title_StringAttributeData=" + title +
        ", description_StringAttributeData=" + description +
        "}" + super.toString();
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardBarcodeModelView object) {
  }

  @Override
  public void onVisibilityStateChanged(int state, CardBarcodeModelView object) {
  }

  @Override
  public CardBarcodeModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardBarcodeModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Sets the required bit before onMutation and the write, so any argument, null included,
   * satisfies addTo.
   */
  public CardBarcodeModelViewModel_ barcode(CardBarcodeScreen.Barcode barcode) {
    _storage.set(1);
    onMutation();
    this.barcode = barcode;
    return this;
  }

  public CardBarcodeModelViewModel_ cardNumber(String cardNumber) {
    onMutation();
    this.cardNumber = cardNumber;
    return this;
  }

  /**
   * Optional text setters replace the held value through setValue and call onMutation first so the
   * base class can check the change.
   */
  public CardBarcodeModelViewModel_ description(CharSequence description) {
    onMutation();
    this.description.setValue(description);
    return this;
  }

  public CardBarcodeModelViewModel_ title(CharSequence title) {
    onMutation();
    this.title.setValue(title);
    return this;
  }
}
