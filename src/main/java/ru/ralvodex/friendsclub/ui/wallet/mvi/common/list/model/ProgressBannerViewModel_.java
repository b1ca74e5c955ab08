/*
 * Describes one full-width banner row with a required background string and three optional pieces
 * of styled text (title, description and percent), which are copied onto a ProgressBannerView.
 * Only the background is required: its setter marks bit 3 of the bit set, and addTo throws if that
 * bit was never set. The text fields default to null, and null is passed to the view as is.
 * Binding pushes everything on first use and only the differing fields when rebinding from a
 * same-type model. Hash checks around binding reject changes made after the model was added.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.model;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import ru.ralvodex.friendsclub.ui.wallet.mvi.common.list.entity.ProgressStyledText;

public class ProgressBannerViewModel_ extends EpoxyModel<ProgressBannerView> implements GeneratedModel<ProgressBannerView> {
    /**
     * Of the four bits, only bit 3 is ever set or tested, and it tracks the background.
     */
    public final BitSet assignedAttributes = new BitSet(4);
    /**
     * Required: addTo throws unless the setter for this field was called, even with null.
     */
    public String bannerBackground;
    /**
     * Optional styled text; null is a valid value and is passed to the view unchanged.
     */
    public ProgressStyledText title;
    public ProgressStyledText description;
    public ProgressStyledText percent;

    /**
     * The three text fields start as null, so a banner built with only a background binds them as
     * null.
     */
    public ProgressBannerViewModel_() {
        this.title = null;
        this.description = null;
        this.percent = null;
    }

    @Override
    public final void handlePostBind(ProgressBannerView object, int position) {
        // Fails if the model's state changed while its bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, ProgressBannerView object, int position) {
        // Fails if the model changed after being added and before being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);

        // The check runs after super.addTo and the debug recording, and throws
        // IllegalStateException when no background was given.
        if (!assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for setBannerBackground");
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProgressBannerViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // All four fields are compared by value through equals, with null matching only null.
        ProgressBannerViewModel_ that = (ProgressBannerViewModel_) o;
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            return false;
        }
        if (percent != null ? !percent.equals(that.percent) : that.percent != null) {
            return false;
        }
        if (bannerBackground != null ? !bannerBackground.equals(that.bannerBackground) : that.bannerBackground != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(ProgressBannerView o, EpoxyModel previousModel) {
        ProgressBannerView object = o;
        // Any other previous model cannot be compared, so every field is set.
        if (!(previousModel instanceof ProgressBannerViewModel_)) {
            bind(object);
            return;
        }
        ProgressBannerViewModel_ that = (ProgressBannerViewModel_) previousModel;
        if (percent != null ? !percent.equals(that.percent) : that.percent != null) {
            object.setPercent(percent);
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            object.setTitle(title);
        }
        if (description != null ? !description.equals(that.description) : that.description != null) {
            object.setDescription(description);
        }
        if (bannerBackground != null ? !bannerBackground.equals(that.bannerBackground) : that.bannerBackground != null) {
            object.setBannerBackground(bannerBackground);
        }
    }

    @Override
    public final void bind(ProgressBannerView o) {
        ProgressBannerView object = o;
        object.setPercent(percent);
        object.setTitle(title);
        object.setDescription(description);
        object.setBannerBackground(bannerBackground);
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151 + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (percent != null ? percent.hashCode() : 0);
        result = 31 * result + (bannerBackground != null ? bannerBackground.hashCode() : 0);
        return result;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        View view = new ProgressBannerView(parent.getContext());
        // Full width, content height, margin-capable params.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public final int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource and any call throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The banner always fills the row's full span count.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        // A fixed 0 stands in for a layout id, which this code-built view lacks.
        return 0;
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ProgressBannerView object) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, ProgressBannerView object) {
    }

    @Override
    public final void unbind(ProgressBannerView object) {
    }

    @Override
    public final ProgressBannerViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final String toString() {
        return "ProgressBannerViewModel_{"
            + "title_ProgressStyledText=" + title
            + ", "
            + "description_ProgressStyledText=" + description
            + ", "
            + "percent_ProgressStyledText=" + percent
            + ", "
            + "bannerBackground_String=" + bannerBackground
            + "}"
            + super.toString();
    }

    @Override
    public ProgressBannerViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProgressBannerViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    public ProgressBannerViewModel_ bannerBackground(String bannerBackground) {
        // Sets bit 3, the only bit that addTo requires.
        assignedAttributes.set(3);
        onMutation();
        this.bannerBackground = bannerBackground;
        return this;
    }

    /**
     * The optional setters mark no bit, so leaving them uncalled keeps the null default without
     * failing addTo.
     */
    public ProgressBannerViewModel_ description(ProgressStyledText description) {
        onMutation();
        this.description = description;
        return this;
    }

    public ProgressBannerViewModel_ percent(ProgressStyledText percent) {
        onMutation();
        this.percent = percent;
        return this;
    }

    public ProgressBannerViewModel_ title(ProgressStyledText title) {
        onMutation();
        this.title = title;
        return this;
    }
}
