/*
 * Epoxy model that binds a CardInfoModelView card showing month, amount until the next status,
 * status icon and title, progress and premium styling. Each fluent setter calls onMutation and
 * then stores its value. The setters for month, amountUntilNext and userStatusIcon also mark a bit
 * in requiredFields, which addTo checks. bind pushes every field to the view, or only the fields
 * that differ when given a previous model of this type. handlePostBind then restyles the card from
 * the view's own premium and enabled state. equals and hashCode decide what counts as a change,
 * with the listener and the status icon reduced to null-ness in hashCode.
 */
package ru.ralvodex.friendsclub.ui.card.mvi.info.list.model;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.google.android.material.textview.MaterialTextView;
import java.util.BitSet;
import ru.ralvodex.friendsclub.ui.card.mvi.databinding.ViewCardInfoModelBinding;

public class CardInfoModelViewModel_ extends EpoxyModel<CardInfoModelView>
    implements GeneratedModel<CardInfoModelView> {
  /**
   * Required: calling month, even with null, marks bit 3, and addTo throws if that bit is unset.
   */
  public String month_String;

  /**
   * Required: calling amountUntilNext, even with null, marks bit 4, which addTo checks first.
   */
  public String amountUntilNext_String;

  /**
   * Compared by value in equals and the diffing bind; hashCode counts only null versus non-null.
   */
  public CardInfoModelView.Status userStatusIcon_Status;

  /**
   * Eleven bits are reserved, but only month (3), amountUntilNext (4) and userStatusIcon (8) set
   * bits here, and addTo checks exactly those three. No code clears a bit, so a value later set to
   * null still counts as provided.
   */
  public final BitSet requiredFields = new BitSet(11);

  public boolean isKdPremium_Boolean = false;

  public boolean statusGroupIsVisible_Boolean = false;

  public boolean cardEnabled_Boolean = false;

  /**
   * Optional; bind passes null straight to the view when it is never set.
   */
  public String nextStatusTitle_String = null;

  public boolean vipStatus_Boolean = false;

  /**
   * Forwarded unchanged to setProgress; no range is checked here.
   */
  public int progress_Int = 0;

  /**
   * Final; userStatus replaces its value, and bind turns it into a String using the view's
   * Context, so the text is only resolved at bind time.
   */
  public final StringAttributeData userStatus_StringAttributeData = new StringAttributeData();

  /**
   * Only null-ness is compared in equals, hashCode and the diffing bind, so swapping one non-null
   * listener for another is not seen as a change. unbind resets the view's listener to null.
   */
  public View.OnClickListener detailsButtonClickListener_OnClickListener = null;

  /**
   * Runs after bind. It first confirms the model still matches what was added, then styles the
   * card from the view's kdPremium and cardEnabled values rather than from this model's fields.
   */
  @Override
  public void handlePostBind(CardInfoModelView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Applies the premium and enabled styling once all props are set.
    ViewCardInfoModelBinding binding = view.binding;
    ImageView kdPremiumCrown = (ImageView) binding.kdPremiumCrown;
    android.widget.FrameLayout cardDecoration = binding.cardDecoration;
    ImageView cardLogo = binding.cardLogo;
    ImageView cardBackgroundImage = binding.cardBackgroundImage;
    android.widget.TextView kdPremiumLabel = binding.kdPremiumLabel;
    // The crown and the privileges block show only for premium and are GONE otherwise, so they
    // take no space.
    kdPremiumCrown.setVisibility(view.kdPremium ? View.VISIBLE : View.GONE);
    View kdPremiumPrivileges = binding.kdPremiumPrivileges;
    kdPremiumPrivileges.setVisibility(view.kdPremium ? View.VISIBLE : View.GONE);
    // For premium, the label text is cleared and a start drawable is chosen by cardEnabled. For
    // non-premium, the label keeps whatever it already had.
    if (view.kdPremium) {
      kdPremiumLabel.setText(null);
      int iconRes = view.cardEnabled ? 2131231527 : 2131231530;
      kdPremiumLabel.setCompoundDrawablesWithIntrinsicBounds(
          ContextCompat.getDrawable(view.getContext(), iconRes), null, null, null);
    }
    // Enabled styling uses full opacity and returns early, so the disabled styling below never
    // overrides it. Example: cardEnabled true with kdPremium false hides the crown but still gives
    // it its enabled image.
    if (view.cardEnabled) {
      view.setBackgroundResource(2131231089);
      cardBackgroundImage.setImageResource(2131231360);
      cardBackgroundImage.setAlpha(1.0F);
      cardLogo.setImageResource(2131231472);
      cardLogo.setAlpha(1.0F);
      cardDecoration.setBackgroundResource(2131231349);
      cardDecoration.setAlpha(1.0F);
      kdPremiumCrown.setImageResource(2131231528);
      return;
    }
    // Disabled styling dims the background image, logo and decoration to 0.4 alpha and gives each
    // a disabled drawable.
    view.setBackgroundResource(2131231090);
    cardBackgroundImage.setImageResource(2131231361);
    cardBackgroundImage.setAlpha(0.4F);
    cardLogo.setImageResource(2131231473);
    cardLogo.setAlpha(0.4F);
    cardDecoration.setBackgroundResource(2131231350);
    cardDecoration.setAlpha(0.4F);
    kdPremiumCrown.setImageResource(2131231529);
  }

  /**
   * Only validates, with no view work; together with the same check in handlePostBind, a change on
   * either side of bind is reported.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CardInfoModelView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The model is added to the controller before the required fields are checked, so a missing
   * value throws IllegalStateException after the add. The checks run in the order amountUntilNext,
   * month, userStatusIcon, and the first unset one is named.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!requiredFields.get(4)) {
      throw new IllegalStateException("A value is required for setAmountUntilNext");
    }
    if (!requiredFields.get(3)) {
      throw new IllegalStateException("A value is required for setMonth");
    }
    if (!requiredFields.get(8)) {
      throw new IllegalStateException("A value is required for setUserStatusIcon");
    }
  }

  /**
   * Value comparison that decides whether a rebind is needed; super.equals covers the base model
   * state. Example: two models that differ only in which non-null listener they hold are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardInfoModelViewModel_) || !super.equals(o)) {
      return false;
    }
    CardInfoModelViewModel_ that = (CardInfoModelViewModel_) o;
    if (isKdPremium_Boolean != that.isKdPremium_Boolean) {
      return false;
    }
    if (statusGroupIsVisible_Boolean != that.statusGroupIsVisible_Boolean) {
      return false;
    }
    if (cardEnabled_Boolean != that.cardEnabled_Boolean) {
      return false;
    }
    if (month_String != null ? !month_String.equals(that.month_String) : that.month_String != null) {
      return false;
    }
    if (amountUntilNext_String != null ? !amountUntilNext_String.equals(that.amountUntilNext_String) : that.amountUntilNext_String != null) {
      return false;
    }
    if (nextStatusTitle_String != null ? !nextStatusTitle_String.equals(that.nextStatusTitle_String) : that.nextStatusTitle_String != null) {
      return false;
    }
    if (vipStatus_Boolean != that.vipStatus_Boolean) {
      return false;
    }
    if (progress_Int != that.progress_Int) {
      return false;
    }
    if (userStatusIcon_Status != null ? !userStatusIcon_Status.equals(that.userStatusIcon_Status) : that.userStatusIcon_Status != null) {
      return false;
    }
    if (userStatus_StringAttributeData != null ? !userStatus_StringAttributeData.equals(that.userStatus_StringAttributeData) : that.userStatus_StringAttributeData != null) {
      return false;
    }
    if ((detailsButtonClickListener_OnClickListener == null) != (that.detailsButtonClickListener_OnClickListener == null)) {
      return false;
    }
    return true;
  }

  /**
   * Given a previous model of this type, calls only the setters whose values differ, in the same
   * order as the full bind. Any other previous model falls back to the full bind. Example:
   * previous progress 40, now 60, all else equal, so only setProgress(60) runs.
   */
  @Override
  public void bind(CardInfoModelView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof CardInfoModelViewModel_)) {
      bind(object);
      return;
    }

    CardInfoModelViewModel_ that = (CardInfoModelViewModel_) previousModel;

    if (amountUntilNext_String != null ? !amountUntilNext_String.equals(that.amountUntilNext_String) : that.amountUntilNext_String != null) {
      object.setAmountUntilNext(amountUntilNext_String);
    }
    if (month_String != null ? !month_String.equals(that.month_String) : that.month_String != null) {
      object.setMonth(month_String);
    }
    if (statusGroupIsVisible_Boolean != that.statusGroupIsVisible_Boolean) {
      object.setStatusGroupIsVisible(statusGroupIsVisible_Boolean);
    }
    if (userStatusIcon_Status != null ? !userStatusIcon_Status.equals(that.userStatusIcon_Status) : that.userStatusIcon_Status != null) {
      object.setUserStatusIcon(userStatusIcon_Status);
    }
    if (isKdPremium_Boolean != that.isKdPremium_Boolean) {
      object.setIsKdPremium(isKdPremium_Boolean);
    }
    if (nextStatusTitle_String != null ? !nextStatusTitle_String.equals(that.nextStatusTitle_String) : that.nextStatusTitle_String != null) {
      object.setNextStatusTitle(nextStatusTitle_String);
    }
    if (cardEnabled_Boolean != that.cardEnabled_Boolean) {
      object.setCardEnabled(cardEnabled_Boolean);
    }
    if (progress_Int != that.progress_Int) {
      object.setProgress(progress_Int);
    }
    if (vipStatus_Boolean != that.vipStatus_Boolean) {
      object.setVipStatus(vipStatus_Boolean);
    }
    if ((this.detailsButtonClickListener_OnClickListener == null) != (that.detailsButtonClickListener_OnClickListener == null)) {
      object.setDetailsButtonClickListener(detailsButtonClickListener_OnClickListener);
    }
    // The stored data is compared; only when it differs is the text resolved against the Context
    // and set.
    if (userStatus_StringAttributeData != null ? !this.userStatus_StringAttributeData.equals(that.userStatus_StringAttributeData) : that.userStatus_StringAttributeData != null) {
      object.setUserStatus(userStatus_StringAttributeData.toString(object.getContext()));
    }
  }

  /**
   * Covers the same fields as equals, so equal models hash alike. The status icon and the listener
   * add only 1 or 0, for present or absent.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151 + (isKdPremium_Boolean ? 1 : 0);
    result = 31 * result + (statusGroupIsVisible_Boolean ? 1 : 0);
    result = 31 * result + (cardEnabled_Boolean ? 1 : 0);
    result = 31 * result + (month_String != null ? month_String.hashCode() : 0);
    result = 31 * result + (amountUntilNext_String != null ? amountUntilNext_String.hashCode() : 0);
    result = 31 * result + (nextStatusTitle_String != null ? nextStatusTitle_String.hashCode() : 0);
    result = 31 * result + (vipStatus_Boolean ? 1 : 0);
    result = 31 * result + progress_Int;
    result = 31 * result + (userStatusIcon_Status != null ? 1 : 0);
    result = 31 * result + (userStatus_StringAttributeData != null ? userStatus_StringAttributeData.hashCode() : 0);
    result = 31 * result + (detailsButtonClickListener_OnClickListener != null ? 1 : 0);
    return result;
  }

  /**
   * Creates the view in code with full width and wrapped height; this is why getDefaultLayout
   * throws, since there is no layout resource.
   */
  @Override
  public View buildView(ViewGroup parent) {
    CardInfoModelView v = new CardInfoModelView(parent.getContext());
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  @Override
  public int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  /**
   * Takes every column of a grid, whatever the span count.
   */
  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public int getViewType() {
    return 0;
  }

  @Override
  public EpoxyModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public String toString() {
    return "CardInfoModelViewModel_{" +
        "isKdPremium_Boolean=" + isKdPremium_Boolean +
        ", statusGroupIsVisible_Boolean=" + statusGroupIsVisible_Boolean +
        ", cardEnabled_Boolean=" + cardEnabled_Boolean +
        ", month_String=" + month_String +
        ", amountUntilNext_String=" + amountUntilNext_String +
        ", nextStatusTitle_String=" + nextStatusTitle_String +
        ", vipStatus_Boolean=" + vipStatus_Boolean +
        ", progress_Int=" + progress_Int +
        ", userStatusIcon_Status=" + userStatusIcon_Status +
        ", userStatus_StringAttributeData=" + userStatus_StringAttributeData +
        ", detailsButtonClickListener_OnClickListener=" + detailsButtonClickListener_OnClickListener +
        "}" + super.toString();
  }

  /**
   * Both visibility callbacks are empty, so scroll visibility changes nothing here.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CardInfoModelView object) {
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, CardInfoModelView object) {
  }

  /**
   * Only the listener is cleared, so a recycled view keeps no reference to the old callback. Other
   * props are left for the next bind to overwrite.
   */
  @Override
  public void unbind(CardInfoModelView object) {
    object.setDetailsButtonClickListener(null);
  }

  /**
   * Full bind: sets every prop in a fixed order, nulls and the listener included, then resolves
   * the userStatus text with the view's Context.
   */
  @Override
  public void bind(CardInfoModelView object) {
    object.setAmountUntilNext(amountUntilNext_String);
    object.setMonth(month_String);
    object.setStatusGroupIsVisible(statusGroupIsVisible_Boolean);
    object.setUserStatusIcon(userStatusIcon_Status);
    object.setIsKdPremium(isKdPremium_Boolean);
    object.setNextStatusTitle(nextStatusTitle_String);
    object.setCardEnabled(cardEnabled_Boolean);
    object.setProgress(progress_Int);
    object.setVipStatus(vipStatus_Boolean);
    object.setDetailsButtonClickListener(detailsButtonClickListener_OnClickListener);
    object.setUserStatus(userStatus_StringAttributeData.toString(object.getContext()));
  }

  /**
   * Each setter calls onMutation before writing, so a change to a model already added is reported,
   * and returns this for chaining. This one also marks bit 8, even for a null status.
   */
  public CardInfoModelViewModel_ userStatusIcon(CardInfoModelView.Status userStatusIcon) {
    requiredFields.set(8);
    onMutation();
    this.userStatusIcon_Status = userStatusIcon;
    return this;
  }

  public CardInfoModelViewModel_ userStatus(CharSequence userStatus) {
    onMutation();
    userStatus_StringAttributeData.setValue(userStatus);
    return this;
  }

  /**
   * Marks bit 3 whatever the value, satisfying the month check in addTo.
   */
  public CardInfoModelViewModel_ month(String month) {
    requiredFields.set(3);
    onMutation();
    this.month_String = month;
    return this;
  }

  public CardInfoModelViewModel_ progress(int progress) {
    onMutation();
    this.progress_Int = progress;
    return this;
  }

  /**
   * Marks bit 4 whatever the value, satisfying the first check in addTo.
   */
  public CardInfoModelViewModel_ amountUntilNext(String amountUntilNext) {
    requiredFields.set(4);
    onMutation();
    this.amountUntilNext_String = amountUntilNext;
    return this;
  }

  public CardInfoModelViewModel_ nextStatusTitle(String nextStatusTitle) {
    onMutation();
    this.nextStatusTitle_String = nextStatusTitle;
    return this;
  }

  public CardInfoModelViewModel_ vipStatus(boolean vipStatus) {
    onMutation();
    this.vipStatus_Boolean = vipStatus;
    return this;
  }

  public CardInfoModelViewModel_ isKdPremium(boolean isKdPremium) {
    onMutation();
    this.isKdPremium_Boolean = isKdPremium;
    return this;
  }

  public CardInfoModelViewModel_ statusGroupIsVisible(boolean statusGroupIsVisible) {
    onMutation();
    this.statusGroupIsVisible_Boolean = statusGroupIsVisible;
    return this;
  }

  public CardInfoModelViewModel_ cardEnabled(boolean cardEnabled) {
    onMutation();
    this.cardEnabled_Boolean = cardEnabled;
    return this;
  }

  public CardInfoModelViewModel_ detailsButtonClickListener(View.OnClickListener detailsButtonClickListener) {
    onMutation();
    this.detailsButtonClickListener_OnClickListener = detailsButtonClickListener;
    return this;
  }
}
