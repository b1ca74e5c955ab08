/*
 * Describes one transfer row for an Epoxy list. Chained setters store the name, date, amount and
 * type, mark each one in a bit set and report the change through onMutation. addTo rejects the
 * model unless all four were set, and buildView creates the row view in code. bind pushes the
 * stored values into the view, either all at once or, given the previously bound model, only the
 * ones that differ. equals and hashCode cover the same four fields plus the base model state such
 * as the id.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list.models;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import kotlin.Pair;

import org.threeten.bp.LocalDateTime;

import ru.ralvodex.friendsclub.domain.entities.bonuses.TransferItem;

public class TransferItemModelViewModel_ extends EpoxyModel<ru.ralvodex.friendsclub.ui.card.mvi.bonuses.list.models.TransferItemModelView> implements GeneratedModel<TransferItemModelView> {
  public String name_String;
  public LocalDateTime date_LocalDateTime;
  public Pair amount_Pair;
  public TransferItem.Type type_Type;
  /**
   * Bit 0 is name, 1 amount, 2 date and 3 type. The matching setter sets each bit, nothing clears
   * it, and addTo checks all four.
   */
  public final BitSet requiredFields = new BitSet(4);

  @Override
  public void handlePostBind(TransferItemModelView object, int position) {
    // Checks that no setter has run since the model was added; the two messages tell a change
    // during bind apart from one made before it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TransferItemModelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Checked in the order name, date, amount, type, so when several are missing only the first in
    // that order is reported. A value set to null still counts as set.
    if (!requiredFields.get(0)) {
      throw new IllegalStateException("A value is required for setName");
    }
    if (!requiredFields.get(2)) {
      throw new IllegalStateException("A value is required for setDate");
    }
    if (!requiredFields.get(1)) {
      throw new IllegalStateException("A value is required for setAmount");
    }
    if (!requiredFields.get(3)) {
      throw new IllegalStateException("A value is required for setType");
    }
  }

  @Override
  public TransferItemModelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public int getDefaultLayout() {
    // The row has no layout resource; the view comes from buildView instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public void bind(TransferItemModelView object) {
    TransferItemModelView view = object;
    view.setName(name_String);
    view.setDate(date_LocalDateTime);
    view.setAmount(amount_Pair);
    view.setType(type_Type);
  }

  @Override
  public void bind(TransferItemModelView object, EpoxyModel otherModel) {
    TransferItemModelView view = object;
    // With no comparable previous model, every field is pushed to the view.
    if (!(otherModel instanceof TransferItemModelViewModel_)) {
      bind(object);
      return;
    }
    TransferItemModelViewModel_ that = (TransferItemModelViewModel_) otherModel;
    // Each setter runs only when its value differs from the previous model's, and two nulls count
    // as equal. For example, if only the date changed, only setDate is called.
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      view.setName(name_String);
    }
    if (date_LocalDateTime != null ? !date_LocalDateTime.equals(that.date_LocalDateTime) : that.date_LocalDateTime != null) {
      view.setDate(date_LocalDateTime);
    }
    if (amount_Pair != null ? !amount_Pair.equals(that.amount_Pair) : that.amount_Pair != null) {
      view.setAmount(amount_Pair);
    }
    if (type_Type != null ? !type_Type.equals(that.type_Type) : that.type_Type != null) {
      view.setType(type_Type);
    }
  }

  @Override
  public View buildView(ViewGroup parent) {
    TransferItemModelView view = new TransferItemModelView(parent.getContext());
    // Full width of the parent, with height taken from the content.
    view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return view;
  }

  @Override
  public void unbind(TransferItemModelView object) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, TransferItemModelView object) {
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the row fill a whole grid line.
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, TransferItemModelView object) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TransferItemModelViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    TransferItemModelViewModel_ that = (TransferItemModelViewModel_) o;
    if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
      return false;
    }
    if (amount_Pair != null ? !amount_Pair.equals(that.amount_Pair) : that.amount_Pair != null) {
      return false;
    }
    if (date_LocalDateTime != null ? !date_LocalDateTime.equals(that.date_LocalDateTime) : that.date_LocalDateTime != null) {
      return false;
    }
    if (type_Type != null ? !type_Type.equals(that.type_Type) : that.type_Type != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 28629151 == 31^5
    int result = super.hashCode() * 28629151;
    // The base hash is scaled by 31^5 and the name hash is added without another factor of 31.
    // Then amount, date and type each fold in as 31 * result + field hash, with null counting as
    // 0.
    result = result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (amount_Pair != null ? amount_Pair.hashCode() : 0);
    result = 31 * result + (date_LocalDateTime != null ? date_LocalDateTime.hashCode() : 0);
    result = 31 * result + (type_Type != null ? type_Type.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TransferItemModelViewModel_{"
        + "name_String=" + name_String
        + ", amount_Pair=" + amount_Pair
        + ", date_LocalDateTime=" + date_LocalDateTime
        + ", type_Type=" + type_Type
        + "}" + super.toString();
  }

  @Override
  public TransferItemModelViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TransferItemModelViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Each setter marks its bit and calls onMutation before writing, so a change after the model was
   * added can be caught. It returns this for chaining.
   */
  public TransferItemModelViewModel_ amount(Pair amount) {
    requiredFields.set(1);
    onMutation();
    this.amount_Pair = amount;
    return this;
  }

  public TransferItemModelViewModel_ date(LocalDateTime date) {
    requiredFields.set(2);
    onMutation();
    this.date_LocalDateTime = date;
    return this;
  }

  public TransferItemModelViewModel_ name(String name) {
    requiredFields.set(0);
    onMutation();
    this.name_String = name;
    return this;
  }

  public TransferItemModelViewModel_ type(TransferItem.Type type) {
    requiredFields.set(3);
    onMutation();
    this.type_Type = type;
    return this;
  }
}
