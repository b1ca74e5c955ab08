/*
 * Describes one marketplace service row for an Epoxy list. Callers fill the fields through the
 * chained setters, and addTo checks that title and description were given. Epoxy then creates a
 * MarketPlaceServiceView in code and pushes every field into it. When the view is rebound from an
 * earlier model of the same class, only the properties whose values differ are set again, and an
 * unassigned window type falls back to WindowType.MEDIUM.INSTANCE. Each setter calls onMutation
 * before writing, and the pre- and post-bind hooks call validateStateHasNotChangedSinceAdded, so
 * fields must stay fixed once the model is added to a controller.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.marketplace.list.model;


import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;
import java.util.List;

import ru.ralvodex.friendsclub.ui.core.common.entities.WindowType;

public class MarketPlaceServiceViewModel_ extends EpoxyModel<MarketPlaceServiceView>
    implements GeneratedModel<MarketPlaceServiceView> {
  /**
   * Bit 0 records that windowType was set, bit 1 title and bit 2 description. bind uses bit 0 to
   * choose between windowType and the MEDIUM default, and addTo requires bits 1 and 2.
   */
  public final BitSet assignedFlags = new BitSet(7);
  /**
   * Only its null-ness counts in equals, hashCode and the diff bind, so replacing one non-null
   * listener with another is not seen as a change.
   */
  public View.OnClickListener clickListener = null;

  public String logo = null;

  public String background = null;

  public List requirements = null;

  /**
   * Stays null until windowType(...) is called; until then the bound view gets
   * WindowType.MEDIUM.INSTANCE instead.
   */
  public WindowType windowType;

  public String title;

  public String description;

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, MarketPlaceServiceView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void handlePostBind(MarketPlaceServiceView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void unbind(MarketPlaceServiceView object) {
    // Clearing the listener keeps a recycled view from firing the click handler of this model.
    object.setClickListener(null);
  }

  @Override
  public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, MarketPlaceServiceView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int visibilityState, MarketPlaceServiceView object) {
  }

  @Override
  public final EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    // Views come from buildView, so there is no layout resource to return.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public final int getViewType() {
    return 0;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The required-field checks run after the model has been added, so a missing title or
    // description makes addTo itself throw.
    addWithDebugValidation(controller);
    // Title and description have no default and must be assigned before adding.
    if (!assignedFlags.get(1)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!assignedFlags.get(2)) {
      throw new IllegalStateException("A value is required for setDescription");
    }
  }

  @Override
  public final View buildView(ViewGroup parent) {
    View v = new MarketPlaceServiceView(parent.getContext());
    // Full parent width, height sized to the content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes the whole row in a grid, whatever the span count.
    return totalSpanCount;
  }

  @Override
  public final void bind(MarketPlaceServiceView o, EpoxyModel previousModel) {
    MarketPlaceServiceView object = o;
    // For any other kind of earlier model, every property is bound from scratch.
    if (!(previousModel instanceof MarketPlaceServiceViewModel_)) {
      bind(object);
      return;
    }
    MarketPlaceServiceViewModel_ that = (MarketPlaceServiceViewModel_) previousModel;
    if ( (logo != null ? !logo.equals(that.logo) : that.logo != null)) {
      object.setLogo(logo);
    }
    // The listener is set only when it appears or disappears; if both the old and new listeners
    // are non-null, the view keeps the old one.
    if ((clickListener == null) != (that.clickListener == null)) {
      object.setClickListener(clickListener);
    }
    // Example: the earlier model set windowType and this one did not, so the else branch resets
    // the view to MEDIUM. If neither set it, nothing is called, because the view already shows
    // MEDIUM.
    if (assignedFlags.get(0)) {
      if (!that.assignedFlags.get(0)
              || windowType != that.windowType) {
        object.setWindowType(windowType);
      }
    } else if (that.assignedFlags.get(0)) {
      object.setWindowType(WindowType.MEDIUM.INSTANCE);
    }
    if ( (title != null ? !title.equals(that.title) : that.title != null)) {
      object.setTitle(title);
    }
    if ( (description != null ? !description.equals(that.description) : that.description != null)) {
      object.setDescription(description);
    }
    if ( (requirements != null ? !requirements.equals(that.requirements) : that.requirements != null)) {
      object.setRequirements(requirements);
    }
    if ( (background != null ? !background.equals(that.background) : that.background != null)) {
      object.setBackground(background);
    }
  }

  @Override
  public final void bind(MarketPlaceServiceView object) {
    object.setLogo(logo);
    object.setClickListener(clickListener);
    if (assignedFlags.get(0)) {
      object.setWindowType(windowType);
    } else  {
      object.setWindowType(WindowType.MEDIUM.INSTANCE);
    }
    object.setTitle(title);
    object.setDescription(description);
    object.setRequirements(requirements);
    object.setBackground(background);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketPlaceServiceViewModel_)) return false;
    if (!super.equals(o)) return false;

    MarketPlaceServiceViewModel_ that = (MarketPlaceServiceViewModel_) o;
    // Window types are compared by reference, and they are compared even when windowType was never
    // assigned; in that case both are null and count as equal.
    if (windowType != that.windowType) return false;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (description != null ? !description.equals(that.description) : that.description != null) return false;
    if ((clickListener == null) != (that.clickListener == null)) return false;
    if (logo != null ? !logo.equals(that.logo) : that.logo != null) return false;
    if (background != null ? !background.equals(that.background) : that.background != null) return false;
    if (requirements != null ? !requirements.equals(that.requirements) : that.requirements != null) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    // Hashes the same fields that equals compares, so equal models give equal hashes; the listener
    // adds only 1 or 0.
    result = result + (windowType != null ? windowType.hashCode() : 0);
    result = 31 * result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (description != null ? description.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    result = 31 * result + (logo != null ? logo.hashCode() : 0);
    result = 31 * result + (background != null ? background.hashCode() : 0);
    result = 31 * result + (requirements != null ? requirements.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    // The click listener is printed with its own toString, unlike the null-only comparison used in
    // equals.
    return "MarketPlaceServiceViewModel_{" +
        "windowType_WindowType=" + windowType +
        ", title_String=" + title +
        ", description_String=" + description +
        ", clickListener_OnClickListener=" + clickListener +
        ", logo_String=" + logo +
        ", background_String=" + background +
        ", requirements_List=" + requirements +
        "}" + super.toString();
  }

  public MarketPlaceServiceViewModel_ clickListener(View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  public MarketPlaceServiceViewModel_ logo(String logo) {
    onMutation();
    this.logo = logo;
    return this;
  }

  public MarketPlaceServiceViewModel_ background(String background) {
    onMutation();
    this.background = background;
    return this;
  }

  public MarketPlaceServiceViewModel_ requirements(List requirements) {
    onMutation();
    this.requirements = requirements;
    return this;
  }

  /**
   * Setting bit 0 makes bind use this value even when the value is null.
   */
  public MarketPlaceServiceViewModel_ windowType(WindowType windowType) {
    assignedFlags.set(0);
    onMutation();
    this.windowType = windowType;
    return this;
  }

  public MarketPlaceServiceViewModel_ title(String title) {
    // Null is rejected before the flag is set, so a title marked as assigned is never null.
    if (title == null) {
      throw new IllegalArgumentException("title cannot be null");
    }
    assignedFlags.set(1);
    onMutation();
    this.title = title;
    return this;
  }

  public MarketPlaceServiceViewModel_ description(String description) {
    // As with title, rejecting null here keeps the check in addTo enough to guarantee a non-null
    // description.
    if (description == null) {
      throw new IllegalArgumentException("description cannot be null");
    }
    assignedFlags.set(2);
    onMutation();
    this.description = description;
    return this;
  }

  @Override
  public MarketPlaceServiceViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public MarketPlaceServiceViewModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }
}
