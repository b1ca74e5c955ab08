/*
 * Describes one full-width Epoxy row for a TransactionsHistoryModelView: bank icon and name, image
 * URL, transaction time, description, amount, currency, money-flow sign, a visibility flag,
 * padding and a click listener. Chained setters store the values, guarded by onMutation. addTo
 * records the state for debug validation. bind pushes the values into the view, diffing against
 * the previous model when one exists. After each bind, handlePostBind reads the padding and sign
 * back from the view, pads the binding's container and writes the signed amount text. unbind
 * clears the listener and the padding.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.operations.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import java.util.Arrays;

import ru.ralvodex.friendsclub.domain.entities.wallet.OperationMoneyFlowDirection;
import ru.ralvodex.friendsclub.ui.wallet.mvi.databinding.ViewTransactionsHistoryModelBinding;

/**
 * Holds the values that Epoxy pushes into a TransactionsHistoryModelView and compares them with
 * the model being replaced, so only changed values reach the view.
 */
public class TransactionsHistoryModelViewModel_ extends EpoxyModel<TransactionsHistoryModelView> implements GeneratedModel<TransactionsHistoryModelView> {
  /**
   * Object fields stay null until their setter is called, and bind passes a null straight through
   * to the view.
   */
  public String bankIcon_String = null;
  public String additionalImageUrl_String = null;
  public Boolean multipleIsVisible_Boolean = null;
  public Long transactionDatetime_Long = null;
  public OperationMoneyFlowDirection sign_OperationMoneyFlowDirection = null;
  public String amount_String = null;
  public String currency_String = null;
  /**
   * handlePostBind reads the view's paddingList as left, top, right and bottom padding, so it
   * needs at least four entries. The array is compared and hashed by content.
   */
  public int[] paddingList_IntArray = null;
  public final StringAttributeData bankName_StringAttributeData = new StringAttributeData();
  public final StringAttributeData description_StringAttributeData = new StringAttributeData();
  /**
   * Compared by nullness only in equals, hashCode and the diffing bind, so one non-null listener
   * replacing another is not a change.
   */
  public View.OnClickListener clickListener_OnClickListener = null;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, TransactionsHistoryModelView object, int position) {
    // Fails if the model's hashCode no longer matches the value recorded in addTo, which happens
    // when a setter runs after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(TransactionsHistoryModelView object, int position) {
    TransactionsHistoryModelView view = object;
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind, so the padding and sign it reads from the view reflect this bind. unbind
    // later zeroes the same padding.
    ViewTransactionsHistoryModelBinding binding = view.binding;
    View container = binding.container;
    int[] padding = view.paddingList;
    container.setPadding(padding[0], padding[1], padding[2], padding[3]);
    OperationMoneyFlowDirection sign = view.sign;
    int mapping;
    if (sign == null) {
      mapping = -1;
    } else {
      // Translates the enum ordinal through a fixed table: ordinal 0 gives 2, ordinal 1 gives 1,
      // ordinal 2 gives 0, and a null sign has already given -1.
      mapping = new int[]{2, 1, 0}[sign.ordinal()];
    }
    // Prefix the amount with the sign of the money flow direction
    String prefix = mapping != 1 ? mapping != 2 ? "" : "+" : "-";
    // A mapping of 2 gives "+", 1 gives "-" and any other value gives an empty prefix. With amount
    // "100" and currency "USD", ordinal 0 yields "+ 100 USD", while a null sign yields " 100 USD"
    // with a leading space.
    binding.amountText.setText(prefix + " " + view.amount + " " + view.currency);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Calls super.addTo first so that the validation snapshot matches what the controller
    // received.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(TransactionsHistoryModelView object, EpoxyModel previousModel) {
    TransactionsHistoryModelView view = object;
    // If the previous model is missing or of another class, every attribute goes through the full
    // bind.
    if (!(previousModel instanceof TransactionsHistoryModelViewModel_)) {
      bind(view);
      return;
    }
    TransactionsHistoryModelViewModel_ that = (TransactionsHistoryModelViewModel_) previousModel;
    // When both listeners are non-null, the view keeps the listener it already has.
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      view.setClickListener(clickListener_OnClickListener);
    }
    // Each attribute reaches the view only when it differs from the previous model's value; if
    // only the amount changed, setAmount is the only setter called.
    if ((additionalImageUrl_String != null ? !additionalImageUrl_String.equals(that.additionalImageUrl_String) : that.additionalImageUrl_String != null)) {
      view.setAdditionalImageUrl(additionalImageUrl_String);
    }
    if ((transactionDatetime_Long != null ? !transactionDatetime_Long.equals(that.transactionDatetime_Long) : that.transactionDatetime_Long != null)) {
      view.setTransactionDatetime(transactionDatetime_Long);
    }
    if ((bankName_StringAttributeData != null ? !bankName_StringAttributeData.equals(that.bankName_StringAttributeData) : that.bankName_StringAttributeData != null)) {
      view.setBankName(bankName_StringAttributeData.toString(view.getContext()));
    }
    if ((bankIcon_String != null ? !bankIcon_String.equals(that.bankIcon_String) : that.bankIcon_String != null)) {
      view.setBankIcon(bankIcon_String);
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      view.setDescription(description_StringAttributeData.toString(view.getContext()));
    }
    if ((amount_String != null ? !amount_String.equals(that.amount_String) : that.amount_String != null)) {
      view.setAmount(amount_String);
    }
    // Arrays.equals compares content, so a new array with the same values does not call
    // setPaddingList. handlePostBind still reapplies the padding after every bind.
    if (!Arrays.equals(paddingList_IntArray, that.paddingList_IntArray)) {
      view.setPaddingList(paddingList_IntArray);
    }
    if ((currency_String != null ? !currency_String.equals(that.currency_String) : that.currency_String != null)) {
      view.setCurrency(currency_String);
    }
    if ((multipleIsVisible_Boolean != null ? !multipleIsVisible_Boolean.equals(that.multipleIsVisible_Boolean) : that.multipleIsVisible_Boolean != null)) {
      view.setMultipleIsVisible(multipleIsVisible_Boolean);
    }
    if ((sign_OperationMoneyFlowDirection != null ? !sign_OperationMoneyFlowDirection.equals(that.sign_OperationMoneyFlowDirection) : that.sign_OperationMoneyFlowDirection != null)) {
      view.setSign(sign_OperationMoneyFlowDirection);
    }
  }

  @Override
  public final void bind(TransactionsHistoryModelView object) {
    // Sets every attribute unconditionally, nulls included, as used when there is no comparable
    // previous model.
    object.setClickListener(clickListener_OnClickListener);
    object.setAdditionalImageUrl(additionalImageUrl_String);
    object.setTransactionDatetime(transactionDatetime_Long);
    object.setBankName(bankName_StringAttributeData.toString(object.getContext()));
    object.setBankIcon(bankIcon_String);
    object.setDescription(description_StringAttributeData.toString(object.getContext()));
    object.setAmount(amount_String);
    object.setPaddingList(paddingList_IntArray);
    object.setCurrency(currency_String);
    object.setMultipleIsVisible(multipleIsVisible_Boolean);
    object.setSign(sign_OperationMoneyFlowDirection);
  }

  @Override
  public final void unbind(TransactionsHistoryModelView object) {
    TransactionsHistoryModelView view = object;
    // Clears the listener and zeroes the container padding so that a recycled view carries neither
    // into its next row.
    view.setClickListener(null);
    view.binding.container.setPadding(0, 0, 0, 0);
  }

  @Override
  public final View buildView(ViewGroup parent) {
    // Built in code with the parent's Context, at full parent width and content height.
    TransactionsHistoryModelView v = new TransactionsHistoryModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning totalSpanCount makes the item span the whole row.
    return totalSpanCount;
  }

  @Override
  public final int hashCode() {
    // 31^4
    int result = super.hashCode() * 923521;
    result = 31 * result + (bankIcon_String != null ? bankIcon_String.hashCode() : 0);
    result = 31 * result + (additionalImageUrl_String != null ? additionalImageUrl_String.hashCode() : 0);
    result = 31 * result + (multipleIsVisible_Boolean != null ? multipleIsVisible_Boolean.hashCode() : 0);
    result = 31 * result + (transactionDatetime_Long != null ? transactionDatetime_Long.hashCode() : 0);
    result = 31 * result + (sign_OperationMoneyFlowDirection != null ? sign_OperationMoneyFlowDirection.hashCode() : 0);
    result = 31 * result + (amount_String != null ? amount_String.hashCode() : 0);
    result = 31 * result + (currency_String != null ? currency_String.hashCode() : 0);
    // Arrays.hashCode hashes the contents and returns 0 for a null array.
    result = 31 * result + (Arrays.hashCode(paddingList_IntArray));
    result = 31 * result + (bankName_StringAttributeData != null ? bankName_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (clickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Only another model of this class can be equal. super.equals checks the base model state
    // before any attribute is compared.
    if (!(o instanceof TransactionsHistoryModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TransactionsHistoryModelViewModel_ that = (TransactionsHistoryModelViewModel_) o;
    // Attribute differences
    if ((bankIcon_String != null ? !bankIcon_String.equals(that.bankIcon_String) : that.bankIcon_String != null)) {
      return false;
    }
    if ((additionalImageUrl_String != null ? !additionalImageUrl_String.equals(that.additionalImageUrl_String) : that.additionalImageUrl_String != null)) {
      return false;
    }
    if ((multipleIsVisible_Boolean != null ? !multipleIsVisible_Boolean.equals(that.multipleIsVisible_Boolean) : that.multipleIsVisible_Boolean != null)) {
      return false;
    }
    if ((transactionDatetime_Long != null ? !transactionDatetime_Long.equals(that.transactionDatetime_Long) : that.transactionDatetime_Long != null)) {
      return false;
    }
    if ((sign_OperationMoneyFlowDirection != null ? !sign_OperationMoneyFlowDirection.equals(that.sign_OperationMoneyFlowDirection) : that.sign_OperationMoneyFlowDirection != null)) {
      return false;
    }
    if ((amount_String != null ? !amount_String.equals(that.amount_String) : that.amount_String != null)) {
      return false;
    }
    if ((currency_String != null ? !currency_String.equals(that.currency_String) : that.currency_String != null)) {
      return false;
    }
    // The padding arrays are compared by content, so two distinct arrays holding the same values
    // count as equal.
    if ((Arrays.equals(paddingList_IntArray, that.paddingList_IntArray) != true)) {
      return false;
    }
    if ((bankName_StringAttributeData != null ? !bankName_StringAttributeData.equals(that.bankName_StringAttributeData) : that.bankName_StringAttributeData != null)) {
      return false;
    }
    if ((description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null)) {
      return false;
    }
    if (((clickListener_OnClickListener == null) != (that.clickListener_OnClickListener == null))) {
      return false;
    }
    return true;
  }

  @Override
  public final String toString() {
    // The int array is joined by string concatenation, so it prints its type and identity hash
    // rather than its values.
    return "TransactionsHistoryModelViewModel_{"
        + "bankIcon_String=" + bankIcon_String
        + ", additionalImageUrl_String=" + additionalImageUrl_String
        + ", multipleIsVisible_Boolean=" + multipleIsVisible_Boolean
        + ", transactionDatetime_Long=" + transactionDatetime_Long
        + ", sign_OperationMoneyFlowDirection=" + sign_OperationMoneyFlowDirection
        + ", amount_String=" + amount_String
        + ", currency_String=" + currency_String
        + ", paddingList_IntArray=" + paddingList_IntArray
        + ", bankName_StringAttributeData=" + bankName_StringAttributeData
        + ", description_StringAttributeData=" + description_StringAttributeData
        + ", clickListener_OnClickListener=" + clickListener_OnClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final int getDefaultLayout() {
    // Always throws, because buildView creates the view and there is no layout resource.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final TransactionsHistoryModelViewModel_ id(long id) {
    // Each id overload calls the base model and returns this for chaining.
    super.id(id);
    return this;
  }

  /**
   * Visibility callbacks are accepted and ignored.
   */
  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TransactionsHistoryModelView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, TransactionsHistoryModelView object) {
  }

  @Override
  public TransactionsHistoryModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TransactionsHistoryModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public TransactionsHistoryModelViewModel_ additionalImageUrl(String additionalImageUrl) {
    // Each setter calls onMutation before it writes, which lets Epoxy reject changes to a model
    // already added to a controller. Each setter returns this for chaining.
    onMutation();
    this.additionalImageUrl_String = additionalImageUrl;
    return this;
  }

  public TransactionsHistoryModelViewModel_ amount(String amount) {
    onMutation();
    this.amount_String = amount;
    return this;
  }

  public TransactionsHistoryModelViewModel_ bankIcon(String bankIcon) {
    onMutation();
    this.bankIcon_String = bankIcon;
    return this;
  }

  public TransactionsHistoryModelViewModel_ bankName(CharSequence bankName) {
    onMutation();
    this.bankName_StringAttributeData.setValue(bankName);
    return this;
  }

  public TransactionsHistoryModelViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener_OnClickListener = clickListener;
    return this;
  }

  public TransactionsHistoryModelViewModel_ currency(String currency) {
    onMutation();
    this.currency_String = currency;
    return this;
  }

  public TransactionsHistoryModelViewModel_ description(CharSequence description) {
    onMutation();
    this.description_StringAttributeData.setValue(description);
    return this;
  }

  public TransactionsHistoryModelViewModel_ multipleIsVisible(Boolean multipleIsVisible) {
    onMutation();
    this.multipleIsVisible_Boolean = multipleIsVisible;
    return this;
  }

  /**
   * Keeps the caller's array itself. Because equals and hashCode read its contents, changing the
   * array after the model is added changes the model's hash.
   */
  public TransactionsHistoryModelViewModel_ paddingList(int[] paddingList) {
    onMutation();
    this.paddingList_IntArray = paddingList;
    return this;
  }

  /**
   * Accepts any value, null included; handlePostBind turns the sign the view holds into the amount
   * prefix.
   */
  public TransactionsHistoryModelViewModel_ sign(OperationMoneyFlowDirection sign) {
    onMutation();
    this.sign_OperationMoneyFlowDirection = sign;
    return this;
  }

  public TransactionsHistoryModelViewModel_ transactionDatetime(Long transactionDatetime) {
    onMutation();
    this.transactionDatetime_Long = transactionDatetime;
    return this;
  }
}
