/*
 * Describes one card entry for an Epoxy list. Chained setters store the card number, balance,
 * balance hint, client status and display flags; each calls onMutation, and some also mark bits in
 * requiredFields. addTo requires the card number, balance hint and balance, and bind writes every
 * stored value into a CardModelView built in code. The two-argument bind compares with the
 * previously bound model and calls only the setters whose values differ. Client status is given
 * either as text or as an int code, the later of the two setters wins, and unbind detaches both
 * click listeners.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class CardModelViewModel_ extends EpoxyModel<CardModelView> implements GeneratedModel<CardModelView> {
  public String cardNumber_String;
  public String balance_String;
  public String clientStatus_String;
  /**
   * Code passed to the view when no client status was set at all.
   */
  public int clientStatus_Int = 0;
  public String balanceHint_String;
  /**
   * The nullable Integer fields stay null unless a setter assigns them, and null is passed through
   * to the view unchanged.
   */
  public Integer clientStatusUpdatePaddingLeft_Integer = null;
  public boolean cardInfoVisibility_Boolean = false;
  public Integer cardLogo_Integer = null;
  public boolean barcodeIconVisibility_Boolean = false;
  public boolean rippleInverted_Boolean = false;
  public boolean cardEnabled_Boolean = false;
  public View.OnClickListener cardInfoButtonClickListener_OnClickListener = null;
  public View.OnClickListener cardClickListener_OnClickListener = null;
  /**
   * Bits: 0 balance, 1 balance hint, 3 status as text, 4 status as code, 5 card number. addTo
   * requires only 0, 1 and 5. The two status setters keep 3 and 4 mutually exclusive, and other
   * setters leave the set untouched.
   */
  public final BitSet requiredFields = new BitSet(14);

  @Override
  public void handlePostBind(CardModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked in the order card number, balance hint, balance, so only the first missing one is
    // reported. A null value still counts as set.
    if (!requiredFields.get(5)) {
      throw new IllegalStateException("A value is required for setCardNumber");
    }
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setBalanceHint");
    }
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setBalance");
    }
  }

  @Override
  public CardModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * No layout resource exists for this item; the view is created in buildView.
   */
  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(CardModelView object) {
    // Every property is pushed, including optional ones still at their defaults, so values from an
    // item bound earlier to a reused view are overwritten.
    object.setCardInfoVisibility(cardInfoVisibility_Boolean);
    object.setCardLogo(cardLogo_Integer);
    // bit 3: client status given as text, bit 4: given as int
    if (requiredFields.get(3)) {
          object.setClientStatus(clientStatus_String);
      } else if (requiredFields.get(4)) {
          object.setClientStatus(clientStatus_Int);
      } else {
          // Neither status setter was called, so the default code 0 is passed.
          object.setClientStatus(clientStatus_Int);
      }
    object.setBarcodeIconVisibility(barcodeIconVisibility_Boolean);
    object.setCardClickListener(cardClickListener_OnClickListener);
    object.setRippleInverted(rippleInverted_Boolean);
    object.setClientStatusUpdatePaddingLeft(clientStatusUpdatePaddingLeft_Integer);
    object.setCardNumber(cardNumber_String);
    object.setStatusAlpha(null);
    object.setCardEnabled(cardEnabled_Boolean);
    object.setBalanceHint(balanceHint_String);
    object.setCardInfoButtonClickListener(cardInfoButtonClickListener_OnClickListener);
    object.setBalance(balance_String);
  }

  @Override
  public void bind(CardModelView object, EpoxyModel otherModel) {
    CardModelView view = object;
    // Without a comparable previous model, this falls back to the full bind.
    if (!(otherModel instanceof CardModelViewModel_)) {
      bind(view);
      return;
    }
    CardModelViewModel_ that = (CardModelViewModel_) otherModel;
    if (cardInfoVisibility_Boolean != that.cardInfoVisibility_Boolean) {
      view.setCardInfoVisibility(cardInfoVisibility_Boolean);
    }
    if (cardLogo_Integer != null ? !cardLogo_Integer.equals(that.cardLogo_Integer) : that.cardLogo_Integer != null) {
      view.setCardLogo(cardLogo_Integer);
    }
    // Status is rebound according to its form. Text is compared with the previous text only if
    // that model also used text; otherwise it is set unconditionally. A code is set if the
    // previous model had no code or a different one. If this model has neither form but the
    // previous one had either, code 0 is set. For example, code 2 after code 2 calls nothing,
    // while code 2 after text calls setClientStatus(2).
    if (requiredFields.get(3)) {
        if (that.requiredFields.get(3)) {
            if (clientStatus_String != null ? !clientStatus_String.equals(that.clientStatus_String) : that.clientStatus_String != null) {
              view.setClientStatus(clientStatus_String);
            }
        } else {
          view.setClientStatus(clientStatus_String);
        }
      } else if (requiredFields.get(4)) {
        if (!that.requiredFields.get(4) || clientStatus_Int != that.clientStatus_Int) {
          view.setClientStatus(clientStatus_Int);
        }
      } else if (that.requiredFields.get(3) || that.requiredFields.get(4)) {
        view.setClientStatus(clientStatus_Int);
      }
    if (barcodeIconVisibility_Boolean != that.barcodeIconVisibility_Boolean) {
      view.setBarcodeIconVisibility(barcodeIconVisibility_Boolean);
    }
    // Listeners are compared only by whether they are set, so swapping one non-null listener for
    // another calls no setter here; equals and hashCode follow the same rule.
    if ((cardClickListener_OnClickListener == null) != (that.cardClickListener_OnClickListener == null)) {
      view.setCardClickListener(cardClickListener_OnClickListener);
    }
    if (rippleInverted_Boolean != that.rippleInverted_Boolean) {
      view.setRippleInverted(rippleInverted_Boolean);
    }
    if (clientStatusUpdatePaddingLeft_Integer != null ? !clientStatusUpdatePaddingLeft_Integer.equals(that.clientStatusUpdatePaddingLeft_Integer) : that.clientStatusUpdatePaddingLeft_Integer != null) {
      view.setClientStatusUpdatePaddingLeft(clientStatusUpdatePaddingLeft_Integer);
    }
    if (cardNumber_String != null ? !cardNumber_String.equals(that.cardNumber_String) : that.cardNumber_String != null) {
      view.setCardNumber(cardNumber_String);
    }
    if (cardEnabled_Boolean != that.cardEnabled_Boolean) {
      view.setCardEnabled(cardEnabled_Boolean);
    }
    if (balanceHint_String != null ? !balanceHint_String.equals(that.balanceHint_String) : that.balanceHint_String != null) {
      view.setBalanceHint(balanceHint_String);
    }
    if ((cardInfoButtonClickListener_OnClickListener == null) != (that.cardInfoButtonClickListener_OnClickListener == null)) {
      view.setCardInfoButtonClickListener(cardInfoButtonClickListener_OnClickListener);
    }
    if (balance_String != null ? !balance_String.equals(that.balance_String) : that.balance_String != null) {
      view.setBalance(balance_String);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    CardModelView view = new CardModelView(parent.getContext());
    // Width matches the parent and height wraps the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void unbind(CardModelView object) {
    CardModelView view = object;
    // Clearing both listeners on unbind drops the view's references to them while the view waits
    // to be reused.
    view.setCardInfoButtonClickListener(null);
    view.setCardClickListener(null);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardModelView object) {
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole grid width.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardModelView object) {
  }

  /**
   * Compares every stored value, including client status both as text and as code, and compares
   * click listeners only by whether they are set. The result decides whether Epoxy treats two
   * models as the same content.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CardModelViewModel_ that = (CardModelViewModel_) o;
    if (balance_String != null ? !balance_String.equals(that.balance_String) : that.balance_String != null) {
      return false;
    }
    if (balanceHint_String != null ? !balanceHint_String.equals(that.balanceHint_String) : that.balanceHint_String != null) {
      return false;
    }
    if (clientStatus_String != null ? !clientStatus_String.equals(that.clientStatus_String) : that.clientStatus_String != null) {
      return false;
    }
    if (clientStatus_Int != that.clientStatus_Int) {
      return false;
    }
    if (cardNumber_String != null ? !cardNumber_String.equals(that.cardNumber_String) : that.cardNumber_String != null) {
      return false;
    }
    if (cardInfoVisibility_Boolean != that.cardInfoVisibility_Boolean) {
      return false;
    }
    if (rippleInverted_Boolean != that.rippleInverted_Boolean) {
      return false;
    }
    if (cardLogo_Integer != null ? !cardLogo_Integer.equals(that.cardLogo_Integer) : that.cardLogo_Integer != null) {
      return false;
    }
    if (clientStatusUpdatePaddingLeft_Integer != null ? !clientStatusUpdatePaddingLeft_Integer.equals(that.clientStatusUpdatePaddingLeft_Integer) : that.clientStatusUpdatePaddingLeft_Integer != null) {
      return false;
    }
    if (barcodeIconVisibility_Boolean != that.barcodeIconVisibility_Boolean) {
      return false;
    }
    if (cardEnabled_Boolean != that.cardEnabled_Boolean) {
      return false;
    }
    if ((cardInfoButtonClickListener_OnClickListener == null) != (that.cardInfoButtonClickListener_OnClickListener == null)) {
      return false;
    }
    if ((cardClickListener_OnClickListener == null) != (that.cardClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // After the base hash is scaled by 31^5, the fields fold in as 31 * result + hash, in the same
    // order as equals. Null counts as 0, booleans and listener presence as 1 or 0, and
    // clientStatus_Int is added as is. The status alpha step only multiplies by 31.
    result = result + (balance_String != null ? balance_String.hashCode() : 0);
    result = 31 * result + (balanceHint_String != null ? balanceHint_String.hashCode() : 0);
    // status alpha is always null
    result = 31 * result;
    result = 31 * result + (clientStatus_String != null ? clientStatus_String.hashCode() : 0);
    result = 31 * result + clientStatus_Int;
    result = 31 * result + (cardNumber_String != null ? cardNumber_String.hashCode() : 0);
    result = 31 * result + (cardInfoVisibility_Boolean ? 1 : 0);
    result = 31 * result + (rippleInverted_Boolean ? 1 : 0);
    result = 31 * result + (cardLogo_Integer != null ? cardLogo_Integer.hashCode() : 0);
    result = 31 * result + (clientStatusUpdatePaddingLeft_Integer != null ? clientStatusUpdatePaddingLeft_Integer.hashCode() : 0);
    result = 31 * result + (barcodeIconVisibility_Boolean ? 1 : 0);
    result = 31 * result + (cardEnabled_Boolean ? 1 : 0);
    result = 31 * result + (cardInfoButtonClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (cardClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CardModelViewModel_{"
        + "balance_String=" + balance_String
        + ", balanceHint_String=" + balanceHint_String
        + ", statusAlpha_Float=" + null
        + ", clientStatus_String=" + clientStatus_String
        + ", clientStatus_Int=" + clientStatus_Int
        + ", cardNumber_String=" + cardNumber_String
        + ", cardInfoVisibility_Boolean=" + cardInfoVisibility_Boolean
        + ", rippleInverted_Boolean=" + rippleInverted_Boolean
        + ", cardLogo_Integer=" + cardLogo_Integer
        + ", clientStatusUpdatePaddingLeft_Integer=" + clientStatusUpdatePaddingLeft_Integer
        + ", barcodeIconVisibility_Boolean=" + barcodeIconVisibility_Boolean
        + ", cardEnabled_Boolean=" + cardEnabled_Boolean
        + ", cardInfoButtonClickListener_OnClickListener=" + cardInfoButtonClickListener_OnClickListener
        + ", cardClickListener_OnClickListener=" + cardClickListener_OnClickListener
        + "}" + super.toString();
  }

  @Override
  public CardModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CardModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Setters call onMutation before writing, so a change after the model was added can be caught,
   * and they return this for chaining. Only balance, balanceHint, cardNumber and the two status
   * setters also mark a bit.
   */
  public CardModelViewModel_ balance(String balance) {
    requiredFields.set(0);
    onMutation();
    this.balance_String = balance;
    return this;
  }

  public CardModelViewModel_ balanceHint(String balanceHint) {
    requiredFields.set(1);
    onMutation();
    this.balanceHint_String = balanceHint;
    return this;
  }

  public CardModelViewModel_ cardClickListener(View.OnClickListener cardClickListener) {
    onMutation();
    this.cardClickListener_OnClickListener = cardClickListener;
    return this;
  }

  public CardModelViewModel_ cardEnabled(boolean cardEnabled) {
    onMutation();
    this.cardEnabled_Boolean = cardEnabled;
    return this;
  }

  public CardModelViewModel_ cardInfoButtonClickListener(View.OnClickListener cardInfoButtonClickListener) {
    onMutation();
    this.cardInfoButtonClickListener_OnClickListener = cardInfoButtonClickListener;
    return this;
  }

  public CardModelViewModel_ cardLogo(Integer cardLogo) {
    onMutation();
    this.cardLogo_Integer = cardLogo;
    return this;
  }

  public CardModelViewModel_ cardNumber(String cardNumber) {
    requiredFields.set(5);
    onMutation();
    this.cardNumber_String = cardNumber;
    return this;
  }

  public CardModelViewModel_ rippleInverted(boolean rippleInverted) {
    onMutation();
    this.rippleInverted_Boolean = rippleInverted;
    return this;
  }

  public CardModelViewModel_ barcodeIconVisible(boolean barcodeIconVisible) {
    onMutation();
    this.barcodeIconVisibility_Boolean = barcodeIconVisible;
    return this;
  }

  public CardModelViewModel_ cardInfoVisible(boolean cardInfoVisible) {
    onMutation();
    this.cardInfoVisibility_Boolean = cardInfoVisible;
    return this;
  }

  /**
   * Choosing text clears the code bit and resets the code to 0, so bind and equals see only the
   * text form. For example, clientStatusCode(3) followed by clientStatus(s) leaves the code at 0
   * with bit 3 set.
   */
  public CardModelViewModel_ clientStatus(String clientStatus) {
    requiredFields.set(3);
    requiredFields.clear(4);
    this.clientStatus_Int = 0;
    onMutation();
    this.clientStatus_String = clientStatus;
    return this;
  }

  /**
   * Mirrors clientStatus: the text is dropped to null and bit 3 is cleared, so only the code is
   * bound.
   */
  public CardModelViewModel_ clientStatusCode(int clientStatusCode) {
    requiredFields.set(4);
    requiredFields.clear(3);
    this.clientStatus_String = null;
    onMutation();
    this.clientStatus_Int = clientStatusCode;
    return this;
  }

  /**
   * Stored under a different field name and passed to the view's setClientStatusUpdatePaddingLeft
   * in bind.
   */
  public CardModelViewModel_ clientStatusPaddingLeft(Integer clientStatusPaddingLeft) {
    onMutation();
    this.clientStatusUpdatePaddingLeft_Integer = clientStatusPaddingLeft;
    return this;
  }
}
