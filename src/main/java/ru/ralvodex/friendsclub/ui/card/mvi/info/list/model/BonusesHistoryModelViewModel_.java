/*
 * Epoxy list model for one BonusesHistoryModelView row showing a title, discount, bonuses and
 * economy text. Each chained setter marks its field in assignedFields before storing the value.
 * addTo refuses to finish unless all four fields were set. bind pushes every string to the view,
 * and the two-argument bind pushes only those that differ from the previously bound model. equals
 * and hashCode compare all four strings by value, which Epoxy uses for diffing and for checking
 * that a model has not changed after it was added.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

public class BonusesHistoryModelViewModel_ extends EpoxyModel<BonusesHistoryModelView> implements GeneratedModel<BonusesHistoryModelView> {
    // Bits 0..3 mark title, discount, bonuses and economy as assigned.
    public final BitSet assignedFields = new BitSet(4);
    public String title;
    public String discount;
    public String bonuses;
    public String economy;

    @Override
    public final void bind(BonusesHistoryModelView o) {
        BonusesHistoryModelView object = o;
        // All four setters run without checks. addTo has already required each field to be
        // assigned, though an assigned value may still be null.
        object.setDiscount(discount);
        object.setTitle(title);
        object.setBonuses(bonuses);
        object.setEconomy(economy);
    }

    @Override
    public final void bind(BonusesHistoryModelView o, EpoxyModel otherModel) {
        BonusesHistoryModelView object = o;
        // A previous model of another class has no matching fields, so the full bind runs instead.
        if (!(otherModel instanceof BonusesHistoryModelViewModel_)) {
            bind(object);
            return;
        }
        BonusesHistoryModelViewModel_ that = (BonusesHistoryModelViewModel_) otherModel;
        // Null-safe comparison per field. If only economy changed since the previous model,
        // setEconomy is the only call made.
        if (discount != null ? !discount.equals(that.discount) : that.discount != null) {
            object.setDiscount(discount);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title);
        }
        if (bonuses != null ? !bonuses.equals(that.bonuses) : that.bonuses != null) {
            object.setBonuses(bonuses);
        }
        if (economy != null ? !economy.equals(that.economy) : that.economy != null) {
            object.setEconomy(economy);
        }
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BonusesHistoryModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BonusesHistoryModelView object) {
    }

    @Override
    public final void unbind(BonusesHistoryModelView object) {
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final int getDefaultLayout() {
        // Views are built only in buildView, so the layout-resource path throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning totalSpanCount gives the row the full width in a grid.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        BonusesHistoryModelView v = new BonusesHistoryModelView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // The checks run after super.addTo and addWithDebugValidation, in the order discount,
        // title, bonuses, economy. For example, a model given only a title fails with the
        // setDiscount message first.
        if (!assignedFields.get(1)) {
            throw new IllegalStateException("A value is required for setDiscount");
        }
        if (!assignedFields.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
        if (!assignedFields.get(2)) {
            throw new IllegalStateException("A value is required for setBonuses");
        }
        if (!assignedFields.get(3)) {
            throw new IllegalStateException("A value is required for setEconomy");
        }
    }

    @Override
    public final void handlePostBind(BonusesHistoryModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BonusesHistoryModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BonusesHistoryModelViewModel_)) {
            return false;
        }
        // The base equals runs before the field comparisons, so models that differ in base state
        // are unequal even when all four strings match.
        if (!super.equals(o)) {
            return false;
        }
        BonusesHistoryModelViewModel_ that = (BonusesHistoryModelViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (discount != null ? !discount.equals(that.discount) : that.discount != null) {
            return false;
        }
        if (bonuses != null ? !bonuses.equals(that.bonuses) : that.bonuses != null) {
            return false;
        }
        if (economy != null ? !economy.equals(that.economy) : that.economy != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked case with super.hashCode() = 0, title "a" (hash 97) and the other fields null: (0
        // + 97) * 31 = 3007, then 3007 * 31 = 93217, then 93217 * 31 = 2889727, plus 0 gives
        // 2889727.
        int result = super.hashCode() * 28629151;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        result = (result + (discount != null ? discount.hashCode() : 0)) * 31;
        result = (result + (bonuses != null ? bonuses.hashCode() : 0)) * 31;
        return result + (economy != null ? economy.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BonusesHistoryModelViewModel_{" +
                "title_String=" + title +
                ", discount_String=" + discount +
                ", bonuses_String=" + bonuses +
                ", economy_String=" + economy +
                "}" + super.toString();
    }

    public BonusesHistoryModelViewModel_ title(String title) {
        // Marks the field as assigned whatever the value, so title(null) still satisfies the check
        // in addTo.
        assignedFields.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public BonusesHistoryModelViewModel_ discount(String discount) {
        // Bit 1 must be set for addTo to pass its first check.
        assignedFields.set(1);
        onMutation();
        this.discount = discount;
        return this;
    }

    public BonusesHistoryModelViewModel_ bonuses(String bonuses) {
        assignedFields.set(2);
        onMutation();
        this.bonuses = bonuses;
        return this;
    }

    public BonusesHistoryModelViewModel_ economy(String economy) {
        // Bit 3 is the last one addTo checks, so a model missing only economy gets past the other
        // three checks before it throws.
        assignedFields.set(3);
        onMutation();
        this.economy = economy;
        return this;
    }
}
