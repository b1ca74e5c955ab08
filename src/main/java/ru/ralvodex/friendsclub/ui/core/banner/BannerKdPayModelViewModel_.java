/*
 * Describes one banner row for an Epoxy list and pushes it onto a BannerKdPayModelView. Callers
 * chain setters that each call onMutation() and store a value, and style() must be among them
 * because addTo() rejects a model without it. The two bind() methods copy the fields onto the
 * view, either every field or only those that differ from the previous model. handlePostBind()
 * then reads the view's own style, action flag and footer to pick which footer widget is shown and
 * fills it. equals() and hashCode() cover the same fields so Epoxy can detect a changed row.
 */
package ru.ralvodex.friendsclub.ui.core.banner;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import java.util.BitSet;

import kotlin.NoWhenBranchMatchedException;

import ru.ralvodex.base.core.util.ColorExtensionKt;
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerElement;
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerElementType;
import ru.ralvodex.friendsclub.domain.entities.wallet.BannerStyle;

public class BannerKdPayModelViewModel_ extends EpoxyModel<BannerKdPayModelView>
        implements GeneratedModel<BannerKdPayModelView> {

    /**
     * Tracks which setters have been called; in this class only bit 5 is ever written or read, set
     * by style() and checked in addTo(), although room for nine bits is reserved.
     */
    public final BitSet setFlags = new BitSet(9);
    /**
     * Title, text and footer default to null; bind() passes null straight to the view, and outside
     * the promotion case handlePostBind() leaves every footer widget untouched when the view's
     * footer is null.
     */
    public BannerElement title_BannerElement = null;
    public BannerElement text_BannerElement = null;
    public BannerElement footer_BannerElement = null;
    public String backgroundImage_String = null;
    public String rightImage_String = null;
    /**
     * style has no default and is the only required value; actionIsExist defaults to false, and
     * together with PERSONAL_PROMOTION it switches handlePostBind() to the caption layout.
     */
    public BannerStyle style_BannerStyle;  public boolean actionIsExist_Boolean = false;
    /**
     * Boxed so that null, meaning never set, stays distinct from 0 in equals() and hashCode().
     */
    public Integer horizontalPadding_Integer = null;
    /**
     * The listener is compared only by whether it is null, both in the diffing bind() and in
     * equals(), so replacing one non-null listener with another does not count as a change.
     */
    public View.OnClickListener bannerClickListener_OnClickListener = null;

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, BannerKdPayModelView object, int position) {
        // Fails with this message when the model's hash no longer matches the one captured when it
        // was added, which catches setters called after addTo().
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void handlePostBind(BannerKdPayModelView object, int position) {
        BannerKdPayModelView thisObject = object;
        // Runs after bind(), so the view fields read below (style, actionIsExist, footer) already
        // hold this model's values.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The local names do not match the view fields they hold: footerTextView holds
        // subtitleView and titleTextView holds footerTextView, and the rest of the method uses the
        // local names.
        MaterialTextView buttonTextView = thisObject.actionButtonView;
        LottieAnimationView footerAnimationView = thisObject.animationView;
        MaterialTextView footerTextView = thisObject.subtitleView;
        MaterialTextView titleTextView = thisObject.footerTextView;
        MaterialTextView captionTextView = thisObject.captionView;
        // The caption is shown only for a personal promotion that has an action; in every other
        // case it is hidden, even when there is no footer.
        if (thisObject.style == BannerStyle.PERSONAL_PROMOTION && thisObject.actionIsExist) {
            captionTextView.setVisibility(View.VISIBLE); } else {
            captionTextView.setVisibility(View.GONE);
        }
        // Same condition as above: the footer text goes into the caption, and the four footer
        // widgets are hidden so only the caption remains.
        if (thisObject.style == BannerStyle.PERSONAL_PROMOTION && thisObject.actionIsExist) {
            footerTextView.setVisibility(View.GONE);
            footerAnimationView.setVisibility(View.GONE);
            buttonTextView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.GONE);
            BannerElement footer = thisObject.footer;
            // A null footer clears the caption text.
            captionTextView.setText(footer != null ? footer.getValue() : null);
            BannerElement footer2 = thisObject.footer;
            if (footer2 != null) {
                String textColor = footer2.getTextColor();
                // With no text colour the caption keeps whatever colour it already had, which on a
                // reused view may come from an earlier bind.
                if (textColor != null) {
                    captionTextView.setTextColor(ColorExtensionKt.parseColorOrDefault(textColor));
                }
            }
        } else {
            BannerElement footer3 = thisObject.footer;
            // Without a footer, none of the four footer widgets has its visibility or content
            // changed here.
            if (footer3 != null) {
                // Exactly one of the four widgets becomes visible for a given type; a null type is
                // treated like TEXT, so the footer text view shows.
                footerTextView.setVisibility((footer3.getType() == BannerElementType.TEXT || footer3.getType() == null) ? View.VISIBLE : View.GONE);
                footerAnimationView.setVisibility(footer3.getType() == BannerElementType.ANIMATION ? View.VISIBLE : View.GONE);
                buttonTextView.setVisibility(footer3.getType() == BannerElementType.BUTTON ? View.VISIBLE : View.GONE);
                titleTextView.setVisibility(footer3.getType() == BannerElementType.TITLE ? View.VISIBLE : View.GONE);
                BannerElementType type = footer3.getType();
                // Maps the type's ordinal to a branch number through a four-entry table: ordinals
                // 0, 1, 2 and 3 give 1, 2, 4 and 3, and a null type gives -1. Reordering or adding
                // BannerElementType constants changes which branch runs, and an ordinal of 4 or
                // more would index past the table.
                int i = type == null ? -1 : new int[]{1, 2, 4, 3}[type.ordinal()];
                // Branch -1 (null type) and branch 4 both fall through to the text setup at the
                // end of this block.
                if (i != -1) {
                    if (i != 1) {
                        if (i == 2) {
                            // Branch 2 fills the button from the footer value and its optional
                            // text colour.
                            buttonTextView.setText(footer3.getValue());
                            String textColor2 = footer3.getTextColor();
                            if (textColor2 != null) {
                                buttonTextView.setTextColor(ColorExtensionKt.parseColorOrDefault(textColor2));
                            }
                            String backgroundColor = footer3.getBackgroundColor();
                            if (backgroundColor != null) {
                                // The shape is applied only when a background colour is given, and
                                // the tint follows so it colours that shape; without a colour the
                                // button keeps its current background.
                                buttonTextView.setBackgroundResource(2131231172);
                                buttonTextView.setBackgroundTintList(ColorStateList.valueOf(ColorExtensionKt.parseColorOrDefault(backgroundColor)));
                            }
                            return;
                        } else if (i == 3) {
                            // Branch 3 writes the footer value into titleTextView, which holds the
                            // view's footerTextView.
                            titleTextView.setText(footer3.getValue());
                            String textColor3 = footer3.getTextColor();
                            if (textColor3 != null) {
                                titleTextView.setTextColor(ColorExtensionKt.parseColorOrDefault(textColor3));
                            }
                            return;
                        } else if (i != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        // Branch 1 treats the footer value as animation JSON; when the value is
                        // null nothing is loaded and the method returns, leaving the view's
                        // current animation as it is.
                        String value = footer3.getValue();
                        if (value != null) {
                            // The second argument is Lottie's cache key, here one fixed string for
                            // all footer animations.
                            footerAnimationView.setAnimationFromJson(value, "FOOTER_ANIMATION");
                            return;
                        }
                        return;
                    }
                }
                // Reached for a null type or branch 4: the value goes into footerTextView, which
                // holds the view's subtitleView.
                footerTextView.setText(footer3.getValue());
                String textColor4 = footer3.getTextColor();
                if (textColor4 != null) {
                    footerTextView.setTextColor(ColorExtensionKt.parseColorOrDefault(textColor4));
                }
            }
        }
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        // The base class adds the model first, and addWithDebugValidation then ties it to this
        // controller for the checks that handlePreBind and handlePostBind make later.
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // Bit 5 is set only by style(), so a model built without calling style() throws here.
        if (!this.setFlags.get(5)) {
            throw new IllegalStateException("A value is required for setStyle");
        }
    }

    /**
     * Rejects null before touching the flag or calling onMutation(), so a failed call leaves the
     * model unchanged and addTo() will still report the style as missing.
     */
    public final BannerKdPayModelViewModel_ style(BannerStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null");
        }
        this.setFlags.set(5);
        // onMutation() runs before the assignment, giving the Epoxy base class its chance to
        // reject changes to a model that has already been added.
        onMutation();
        this.style_BannerStyle = style;
        return this;
    }

    @Override
    public final void bind(BannerKdPayModelView object, EpoxyModel epoxyModel) {
        BannerKdPayModelView target = object;
        // A previous model of another class gives nothing to compare against, so every property is
        // set.
        if (!(epoxyModel instanceof BannerKdPayModelViewModel_)) {
            bind(target);
            return;
        }
        BannerKdPayModelViewModel_ that = (BannerKdPayModelViewModel_) epoxyModel;
        if (this.actionIsExist_Boolean != that.actionIsExist_Boolean) {
            target.setActionIsExist(this.actionIsExist_Boolean);
        }
        if (this.rightImage_String != null ? !this.rightImage_String.equals(that.rightImage_String) : that.rightImage_String != null) {
            target.setRightImage(this.rightImage_String);
        }
        if (this.footer_BannerElement != null ? !this.footer_BannerElement.equals(that.footer_BannerElement) : that.footer_BannerElement != null) {
            target.setFooter(this.footer_BannerElement);
        }
        if (this.backgroundImage_String != null ? !this.backgroundImage_String.equals(that.backgroundImage_String) : that.backgroundImage_String != null) {
            target.setBackgroundImage(this.backgroundImage_String);
        }
        // Only a switch between null and non-null is detected, matching equals(); a new non-null
        // listener replacing an old one is not set on the view.
        if ((this.bannerClickListener_OnClickListener == null) != (that.bannerClickListener_OnClickListener == null)) {
            target.setBannerClickListener(this.bannerClickListener_OnClickListener);
        }
        if (this.title_BannerElement != null ? !this.title_BannerElement.equals(that.title_BannerElement) : that.title_BannerElement != null) {
            target.setTitle(this.title_BannerElement);
        }
        if (this.style_BannerStyle != null ? !this.style_BannerStyle.equals(that.style_BannerStyle) : that.style_BannerStyle != null) {
            target.setStyle(this.style_BannerStyle);
        }
        if (this.horizontalPadding_Integer != null ? !this.horizontalPadding_Integer.equals(that.horizontalPadding_Integer) : that.horizontalPadding_Integer != null) {
            target.setHorizontalPadding(this.horizontalPadding_Integer);
        }
        if (this.text_BannerElement != null ? !this.text_BannerElement.equals(that.text_BannerElement) : that.text_BannerElement != null) {
            target.setText(this.text_BannerElement);
        }
    }

    @Override
    public final void bind(BannerKdPayModelView object) {
        object.setActionIsExist(this.actionIsExist_Boolean);
        object.setRightImage(this.rightImage_String);
        object.setFooter(this.footer_BannerElement);
        object.setBackgroundImage(this.backgroundImage_String);
        object.setBannerClickListener(this.bannerClickListener_OnClickListener);
        object.setTitle(this.title_BannerElement);
        object.setStyle(this.style_BannerStyle);
        object.setHorizontalPadding(this.horizontalPadding_Integer);
        object.setText(this.text_BannerElement);
    }

    @Override
    public final View buildView(ViewGroup parent) {
        // Built in code from the parent's context, filling the parent's width and wrapping its
        // content height; no layout resource is used, which is why getDefaultLayout() throws.
        View bannerKdPayModelView = new BannerKdPayModelView(parent.getContext());
        bannerKdPayModelView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return bannerKdPayModelView;
    }

    @Override
    public final void unbind(BannerKdPayModelView object) {
        // Only the click listener is cleared, so a recycled view holds no reference to the old
        // listener; the other properties stay until the next bind overwrites them.
        object.setBannerClickListener(null);
    }

    @Override
    public final BannerKdPayModelViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        // Two models are equal when the base class agrees and every property matches, with the
        // listener compared by null-ness only.
        if (this == o) return true;
        if (!(o instanceof BannerKdPayModelViewModel_)) return false;
        if (!super.equals(o)) return false;

        BannerKdPayModelViewModel_ that = (BannerKdPayModelViewModel_) o;

        if (title_BannerElement != null ? !title_BannerElement.equals(that.title_BannerElement) : that.title_BannerElement != null) {
            return false;
        }
        if (text_BannerElement != null ? !text_BannerElement.equals(that.text_BannerElement) : that.text_BannerElement != null) {
            return false;
        }
        if (footer_BannerElement != null ? !footer_BannerElement.equals(that.footer_BannerElement) : that.footer_BannerElement != null) {
            return false;
        }
        if (backgroundImage_String != null ? !backgroundImage_String.equals(that.backgroundImage_String) : that.backgroundImage_String != null) {
            return false;
        }
        if (rightImage_String != null ? !rightImage_String.equals(that.rightImage_String) : that.rightImage_String != null) {
            return false;
        }
        if (style_BannerStyle != null ? !style_BannerStyle.equals(that.style_BannerStyle) : that.style_BannerStyle != null) {
            return false;
        }
        if (actionIsExist_Boolean != that.actionIsExist_Boolean) {
            return false;
        }
        if (horizontalPadding_Integer != null ? !horizontalPadding_Integer.equals(that.horizontalPadding_Integer) : that.horizontalPadding_Integer != null) {
            return false;
        }
        return (bannerClickListener_OnClickListener == null) == (that.bannerClickListener_OnClickListener == null);
    }

    @Override
    public final int hashCode() {
        // Starts from the base hash times 31^5 = 28629151, then adds each property's hash and
        // multiplies by 31; int arithmetic wraps silently on overflow. The boolean and the
        // listener each add 1 when true or set and 0 otherwise.
        int result = super.hashCode() * 28629151;
        result = (result + (title_BannerElement != null ? title_BannerElement.hashCode() : 0)) * 31;
        result = (result + (text_BannerElement != null ? text_BannerElement.hashCode() : 0)) * 31;
        result = (result + (footer_BannerElement != null ? footer_BannerElement.hashCode() : 0)) * 31;
        result = (result + (backgroundImage_String != null ? backgroundImage_String.hashCode() : 0)) * 31;
        result = (result + (rightImage_String != null ? rightImage_String.hashCode() : 0)) * 31;
        result = (result + (style_BannerStyle != null ? style_BannerStyle.hashCode() : 0)) * 31;
        result = (result + (actionIsExist_Boolean ? 1 : 0)) * 31;
        result = (result + (horizontalPadding_Integer != null ? horizontalPadding_Integer.hashCode() : 0)) * 31;
        return result + (bannerClickListener_OnClickListener != null ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The base class's own string is appended after the closing brace.
        return "BannerKdPayModelViewModel_{" +
                "title_BannerElement=" + title_BannerElement +
                ", text_BannerElement=" + text_BannerElement +
                ", footer_BannerElement=" + footer_BannerElement +
                ", backgroundImage_String=" + backgroundImage_String +
                ", rightImage_String=" + rightImage_String +
                ", style_BannerStyle=" + style_BannerStyle +
                ", actionIsExist_Boolean=" + actionIsExist_Boolean +
                ", horizontalPadding_Integer=" + horizontalPadding_Integer +
                ", bannerClickListener_OnClickListener=" + bannerClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getDefaultLayout() {
        // Views come only from buildView(), so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the first argument unchanged, so this model always takes the whole span count
        // it is given.
        return totalSpanCount;
    }

    @Override
    public final int getViewType() {
        return 0;
    }

    @Override
    public final void onVisibilityStateChanged(int visibilityState, BannerKdPayModelView object) {
    }

    @Override
    public final void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BannerKdPayModelView object) {
    }

    @Override
    public BannerKdPayModelViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BannerKdPayModelViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    /**
     * Every setter from here on follows style(): onMutation(), then assignment, then return this;
     * none of them sets a bit in setFlags and none rejects null.
     */
    public BannerKdPayModelViewModel_ actionIsExist(boolean actionIsExist) {
        onMutation();
        this.actionIsExist_Boolean = actionIsExist;
        return this;
    }

    public BannerKdPayModelViewModel_ backgroundImage(String backgroundImage) {
        onMutation();
        this.backgroundImage_String = backgroundImage;
        return this;
    }

    public BannerKdPayModelViewModel_ bannerClickListener(View.OnClickListener bannerClickListener) {
        onMutation();
        this.bannerClickListener_OnClickListener = bannerClickListener;
        return this;
    }

    public BannerKdPayModelViewModel_ footer(BannerElement footer) {
        onMutation();
        this.footer_BannerElement = footer;
        return this;
    }

    public BannerKdPayModelViewModel_ horizontalPadding(Integer horizontalPadding) {
        onMutation();
        this.horizontalPadding_Integer = horizontalPadding;
        return this;
    }

    public BannerKdPayModelViewModel_ rightImage(String rightImage) {
        onMutation();
        this.rightImage_String = rightImage;
        return this;
    }

    public BannerKdPayModelViewModel_ text(BannerElement text) {
        onMutation();
        this.text_BannerElement = text;
        return this;
    }

    public BannerKdPayModelViewModel_ title(BannerElement title) {
        onMutation();
        this.title_BannerElement = title;
        return this;
    }
}
