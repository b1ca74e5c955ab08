/*
 * Extends IconTextModel with chaining setters for a text resource id, a text, an icon resource id
 * and a click callback; each setter calls onMutation before writing the inherited field.
 * createNewHolder gives every new view a fresh IconTextModel.Holder, and binding is left to
 * IconTextModel. equals and hashCode cover all four values and compare the click callback with its
 * own equals, so replacing the callback can make otherwise identical models differ during diffing.
 */
package ru.ralvodex.friendsclub.ui.core.items;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;

public class IconTextModel_ extends IconTextModel implements GeneratedModel<IconTextModel.Holder> {

    public IconTextModel_() {
        super();
        // Starts text as non-null, so equals and hashCode take their non-null branches unless
        // text(null) is called later.
        this.text = "";
    }

    @Override
    public final void handlePostBind(IconTextModel.Holder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, IconTextModel.Holder previouslyBoundModel, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final IconTextModel.Holder createNewHolder(ViewParent parent) {
        // Each call returns a new, separate holder, so holders are never shared between views.
        return new IconTextModel.Holder();
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, IconTextModel.Holder object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IconTextModel.Holder object) {
    }

    @Override
    public final void unbind(IconTextModel.Holder object) {
    }

    @Override
    public final IconTextModel_ id(long id) {
        super.id(id);
        return this;
    }

    public final IconTextModel_ textRes(int textRes) {
        this.onMutation();
        this.textRes = textRes;
        return this;
    }

    public final IconTextModel_ clickListener(Function0<kotlin.Unit> onClick) {
        this.onMutation();
        this.onClick = onClick;
        return this;
    }

    @Override
    public final String toString() {
        // The labels differ from the field names: text shows textRes, details shows text and icon
        // shows iconRes.
        return "IconTextModel_{text=" + this.textRes + ", details=" + this.text + ", icon=" + this.iconRes + "}" + super.toString();
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof IconTextModel_)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            IconTextModel_ that = (IconTextModel_) o;
            if (this.textRes != that.textRes) {
                return false;
            } else if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
                return false;
            } else if (this.iconRes != that.iconRes) {
                return false;
            } else {
                // onClick is compared with its own equals rather than only checked for presence,
                // so replacing the callback can make the models unequal.
                return this.onClick != null ? this.onClick.equals(that.onClick) : that.onClick == null;
            }
        }
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + this.textRes;
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + this.iconRes;
        // The callback's own hashCode is used, which keeps the hash consistent with the equals
        // check above.
        result = 31 * result + (this.onClick != null ? this.onClick.hashCode() : 0);
        return result;
    }
  @Override
  public IconTextModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public IconTextModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  public IconTextModel_ iconRes(int iconRes) {
    onMutation();
    this.iconRes = iconRes;
    return this;
  }

  /**
   * Accepts null; equals and hashCode both handle a null text.
   */
  public IconTextModel_ text(String text) {
    onMutation();
    this.text = text;
    return this;
  }
}
