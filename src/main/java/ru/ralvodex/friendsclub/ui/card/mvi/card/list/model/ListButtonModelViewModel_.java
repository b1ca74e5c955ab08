/*
 * Defines the list model for a button row with an icon, title and description text, an unread
 * marker, a click listener and optional per-side margins. Each chaining setter calls onMutation
 * before storing its value, and none of the attributes is required. bind either pushes every
 * attribute or, given the previous model, only those that changed. After each bind, handlePostBind
 * turns the view's padding values into pixel sizes and sets them as margins on the view's card
 * container. The click listener counts in equals and hashCode only by whether it is present.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.card.list.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

/**
 * ListButtonModelViewModel_ epoxy model definition
 */
public class ListButtonModelViewModel_ extends EpoxyModel<ListButtonModelView> implements GeneratedModel<ListButtonModelView> {
    public int iconRes = 0;
    public boolean unreadSnack = false;
    /**
     * The four padding values are null until their setters are called and are passed to the view
     * as they are. handlePostBind later resolves the view's padding fields with
     * getDimensionPixelSize, which takes dimension resource ids.
     */
    public Integer leftPadding = null;
    public Integer topPadding = null;
    public Integer rightPadding = null;
    public Integer bottomPadding = null;
    /**
     * Final and created with the model, so the text holders are never null. Their text is resolved
     * against the view's context at bind time.
     */
    public final StringAttributeData titleText = new StringAttributeData();
    public final StringAttributeData descriptionText = new StringAttributeData();
    /**
     * Only null versus non-null counts in equals, hashCode and the diffing bind. Replacing one
     * non-null listener with another is therefore not pushed by the diffing bind.
     */
    public View.OnClickListener clickListener = null;

    // Checks that the model was not changed during the bind call, then applies the margins
    @Override
    public final void handlePostBind(ListButtonModelView o, int position) {
        ListButtonModelView object = o;
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Resources.getDimensionPixelSize converts a dimension resource to whole pixels and throws
        // Resources.NotFoundException for an unknown id. For example, a 6dp dimension at density 2
        // gives 12.
        int leftPx = object.getResources().getDimensionPixelSize(object.leftPadding);
        int topPx = object.getResources().getDimensionPixelSize(object.topPadding);
        int rightPx = object.getResources().getDimensionPixelSize(object.rightPadding);
        int bottomPx = object.getResources().getDimensionPixelSize(object.bottomPadding);
        View container = object.binding.card;
        // New layout parameters replace the card's existing ones on every bind: full width,
        // content height, and the four resolved margins.
        ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftPx, topPx, rightPx, bottomPx);
        container.setLayoutParams(params);
    }

    // Checks that the model was not changed since it was added to the controller
    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ListButtonModelView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Adds the model to the controller
    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // No attribute is required, so there are no checks after adding.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ListButtonModelViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListButtonModelViewModel_ that = (ListButtonModelViewModel_) o;
        // Compares every field. The listener is compared last and only by presence.
        if (this.iconRes != that.iconRes) {
            return false;
        }
        if (this.unreadSnack != that.unreadSnack) {
            return false;
        }
        if (this.leftPadding != null ? !this.leftPadding.equals(that.leftPadding) : that.leftPadding != null) {
            return false;
        }
        if (this.topPadding != null ? !this.topPadding.equals(that.topPadding) : that.topPadding != null) {
            return false;
        }
        if (this.rightPadding != null ? !this.rightPadding.equals(that.rightPadding) : that.rightPadding != null) {
            return false;
        }
        if (this.bottomPadding != null ? !this.bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            return false;
        }
        if (this.titleText != null ? !this.titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (this.descriptionText != null ? !this.descriptionText.equals(that.descriptionText) : that.descriptionText != null) {
            return false;
        }
        return (this.clickListener == null) == (that.clickListener == null);
    }

    // Binds only the attributes that differ from the previous model
    @Override
    public final void bind(ListButtonModelView o, EpoxyModel previousModel) {
        ListButtonModelView object = o;
        // With no earlier model of this class, every attribute is pushed.
        if (!(previousModel instanceof ListButtonModelViewModel_)) {
            bind(object);
            return;
        }
        ListButtonModelViewModel_ that = (ListButtonModelViewModel_) previousModel;
        // The listener is pushed only when it appears or disappears.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            object.setClickListener(this.clickListener);
        }
        // Null-safe change check, repeated for each boxed padding. For example, previous 5 and
        // current null goes to the else branch and calls setBottomPadding(null); previous null and
        // current null calls nothing.
        if (this.bottomPadding != null) {
            if (!this.bottomPadding.equals(that.bottomPadding)) {
                object.setBottomPadding(this.bottomPadding);
            }
        } else if (that.bottomPadding != null) {
            object.setBottomPadding(this.bottomPadding);
        }
        // Compares the text holders and, when they differ, resolves this model's text to a
        // CharSequence with the view's context.
        if (this.titleText != null) {
            if (!this.titleText.equals(that.titleText)) {
                object.setTitleText(this.titleText.toString(object.getContext()));
            }
        } else if (that.titleText != null) {
            object.setTitleText(this.titleText.toString(object.getContext()));
        }
        if (this.rightPadding != null) {
            if (!this.rightPadding.equals(that.rightPadding)) {
                object.setRightPadding(this.rightPadding);
            }
        } else if (that.rightPadding != null) {
            object.setRightPadding(this.rightPadding);
        }
        // Primitive attributes are pushed only when the value differs.
        if (this.iconRes != that.iconRes) {
            object.setIconRes(this.iconRes);
        }
        if (this.topPadding != null) {
            if (!this.topPadding.equals(that.topPadding)) {
                object.setTopPadding(this.topPadding);
            }
        } else if (that.topPadding != null) {
            object.setTopPadding(this.topPadding);
        }
        if (this.unreadSnack != that.unreadSnack) {
            object.setUnreadSnack(this.unreadSnack);
        }
        if (this.descriptionText != null) {
            if (!this.descriptionText.equals(that.descriptionText)) {
                object.setDescriptionText(this.descriptionText.toString(object.getContext()));
            }
        } else if (that.descriptionText != null) {
            object.setDescriptionText(this.descriptionText.toString(object.getContext()));
        }
        if (this.leftPadding != null) {
            if (!this.leftPadding.equals(that.leftPadding)) {
                object.setLeftPadding(this.leftPadding);
            }
        } else if (that.leftPadding != null) {
            object.setLeftPadding(this.leftPadding);
        }
    }

    @Override
    public final int hashCode() {
        // Folds each field into the hash with multiplier 31. The larger multipliers are powers of
        // 31: 29791 is 31³ and 28629151 is 31⁵.
        int hashCode = (((super.hashCode() * 28629151) + this.iconRes) * 29791 + (this.unreadSnack ? 1 : 0)) * 31;
        int hashCode2 = (hashCode + (this.leftPadding != null ? this.leftPadding.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.topPadding != null ? this.topPadding.hashCode() : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.rightPadding != null ? this.rightPadding.hashCode() : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.bottomPadding != null ? this.bottomPadding.hashCode() : 0)) * 31;
        int hashCode6 = (hashCode5 + (this.titleText != null ? this.titleText.hashCode() : 0)) * 31;
        // The listener adds 1 or 0, matching how equals compares it.
        return (hashCode6 + (this.descriptionText != null ? this.descriptionText.hashCode() : 0)) * 31 + (this.clickListener != null ? 1 : 0);
    }

    // Creates the view programmatically
    @Override
    public final View buildView(ViewGroup parent) {
        // The row is created in code at full parent width and content height.
        View view = new ListButtonModelView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    // Span size
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    // View type
    @Override
    public final int getViewType() {
        return 0;
    }

    // Sets the model id
    @Override
    public final ListButtonModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ListButtonModelViewModel_{iconRes_Int=" + this.iconRes + ", title_Integer=null, description_Integer=null, unreadSnack_Boolean=" + this.unreadSnack + ", leftPadding_Integer=" + this.leftPadding + ", topPadding_Integer=" + this.topPadding + ", rightPadding_Integer=" + this.rightPadding + ", bottomPadding_Integer=" + this.bottomPadding + ", titleText_StringAttributeData=" + this.titleText + ", descriptionText_StringAttributeData=" + this.descriptionText + ", clickListener_OnClickListener=" + this.clickListener + "}" + super.toString();
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ListButtonModelView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, ListButtonModelView object) {
    }

    // Unbinds the view
    @Override
    public final void unbind(ListButtonModelView object) {
        // Drops the listener so a recycled view does not keep the old one.
        object.setClickListener(null);
    }

    // Binds all attributes
    @Override
    public final void bind(ListButtonModelView object) {
        // A full bind sets every attribute in this fixed order. It also passes null to setTitle
        // and setDescription, which the toString output lists as null as well. The title setters
        // run in the order setTitleText then setTitle(null), and the description setters in the
        // order setDescription(null) then setDescriptionText.
        object.setClickListener(this.clickListener);
        object.setBottomPadding(this.bottomPadding);
        object.setTitleText(this.titleText.toString(object.getContext()));
        object.setRightPadding(this.rightPadding);
        object.setIconRes(this.iconRes);
        object.setTitle(null);
        object.setTopPadding(this.topPadding);
        object.setDescription(null);
        object.setUnreadSnack(this.unreadSnack);
        object.setDescriptionText(this.descriptionText.toString(object.getContext()));
        object.setLeftPadding(this.leftPadding);
    }

    @Override
    public ListButtonModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ListButtonModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Setters call onMutation before storing the value, with no changedBits bookkeeping, and
     * return this so calls can be chained.
     */
    public ListButtonModelViewModel_ bottomPadding(Integer bottomPadding) {
        onMutation();
        this.bottomPadding = bottomPadding;
        return this;
    }

    public ListButtonModelViewModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Stores the text in the existing holder instead of replacing the field.
     */
    public ListButtonModelViewModel_ descriptionText(CharSequence descriptionText) {
        onMutation();
        this.descriptionText.setValue(descriptionText);
        return this;
    }

    public ListButtonModelViewModel_ iconRes(int iconRes) {
        onMutation();
        this.iconRes = iconRes;
        return this;
    }

    public ListButtonModelViewModel_ leftPadding(Integer leftPadding) {
        onMutation();
        this.leftPadding = leftPadding;
        return this;
    }

    public ListButtonModelViewModel_ rightPadding(Integer rightPadding) {
        onMutation();
        this.rightPadding = rightPadding;
        return this;
    }

    public ListButtonModelViewModel_ titleText(CharSequence titleText) {
        onMutation();
        this.titleText.setValue(titleText);
        return this;
    }

    public ListButtonModelViewModel_ topPadding(Integer topPadding) {
        onMutation();
        this.topPadding = topPadding;
        return this;
    }

    public ListButtonModelViewModel_ unreadSnack(boolean unreadSnack) {
        onMutation();
        this.unreadSnack = unreadSnack;
        return this;
    }
}
