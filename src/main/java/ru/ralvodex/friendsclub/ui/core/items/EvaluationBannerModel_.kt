/*
 * Builds an `EvaluationBanner` view in code, holds its eight props and pushes them to that view
 * when Epoxy binds it. Each chained setter calls `onMutation` before storing its value. `addTo`
 * and the pre- and post-bind checks let the base class detect a model that changes after it was
 * added to a controller. The diffing `bind` compares against the previously bound model and calls
 * only the view setters whose values differ. `equals` and `hashCode` use the same fields, but
 * compare the click listener only by whether it is null. After binding, `handlePostBind` reads the
 * evaluations held by the view and switches between the banner and the rating content.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

public open class EvaluationBannerModel_ : EpoxyModel<EvaluationBanner>(), GeneratedModel<EvaluationBanner> {
  /**
   * Every prop is nullable, and null is passed to the view setters unchanged. Change these through
   * the chained setters below so that `onMutation` runs first.
   */
  public var bannerText: Int? = null
  public var firstEvaluation: Int? = null
  public var secondEvaluation: Int? = null
  public var firstEvaluationName: Int? = null
  public var secondEvaluationName: Int? = null
  public var firstEvaluationIcon: Int? = null
  public var secondEvaluationIcon: Int? = null
  /**
   * Only the presence of this listener takes part in `equals`, `hashCode` and the diffing bind,
   * not which listener it is.
   */
  public var bannerOnClickListener: View.OnClickListener? = null

  public final override fun buildView(parent: ViewGroup): View {
    // The view is created programmatically, which is why `getDefaultLayout` throws instead of
    // naming a layout resource.
    val view = EvaluationBanner(parent.context)
    // The view fills the parent's width and wraps its content's height.
    view.layoutParams = ViewGroup.MarginLayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return view
  }

  public final override fun handlePreBind(holder: EpoxyViewHolder, view: EvaluationBanner, position: Int) {
    // Throws if any prop was set after `addTo` recorded the model's state, because the view would
    // then show values the controller never saw.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.", position)
  }

  public final override fun handlePostBind(view: EvaluationBanner, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The banner is shown until the first evaluation is given, the ratings afterwards.
    val binding = view.binding
    // Null and zero both count as no evaluation. For example, first = 0 shows the banner, hides
    // the content and sets the rating to 0f, while first = 4 hides the banner, shows the content
    // and sets the rating to 4f. These values come from the view, which `bind` has already
    // updated.
    val first = view.firstEvaluation
    binding.evaluationBanner.visibility = if (first == null || first == 0) View.VISIBLE else View.GONE
    binding.evaluationContent.visibility = if (first != null && first != 0) View.VISIBLE else View.GONE
    binding.firstEvaluationRating.rating = first?.toFloat() ?: 0f
    val second = view.secondEvaluation
    // The divider and the second row depend only on the second value. For example, first = 3 and
    // second = null shows the content with only the first rating.
    binding.evaluationDivider.visibility = if (second != null && second != 0) View.VISIBLE else View.GONE
    binding.secondEvaluation.visibility = if (second != null && second != 0) View.VISIBLE else View.GONE
    binding.secondEvaluationRating.rating = second?.toFloat() ?: 0f
  }

  /**
   * The full bind pushes all eight props, nulls included, so a recycled view keeps nothing from
   * its earlier model.
   */
  public final override fun bind(view: EvaluationBanner) {
    view.setSecondEvaluationName(secondEvaluationName)
    view.setSecondEvaluation(secondEvaluation)
    view.setFirstEvaluation(firstEvaluation)
    view.setFirstEvaluationName(firstEvaluationName)
    view.setBannerText(bannerText)
    view.setSecondEvaluationIcon(secondEvaluationIcon)
    view.setBannerOnClickListener(bannerOnClickListener)
    view.setFirstEvaluationIcon(firstEvaluationIcon)
  }

  /**
   * A previous model of another class has no fields to compare, so everything is bound. Otherwise
   * each setter runs only when its prop changed.
   */
  public final override fun bind(view: EvaluationBanner, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is EvaluationBannerModel_) {
      bind(view)
      return
    }
    if (this.secondEvaluationName != previouslyBoundModel.secondEvaluationName) {
      view.setSecondEvaluationName(secondEvaluationName)
    }
    if (this.secondEvaluation != previouslyBoundModel.secondEvaluation) {
      view.setSecondEvaluation(secondEvaluation)
    }
    if (this.firstEvaluation != previouslyBoundModel.firstEvaluation) {
      view.setFirstEvaluation(firstEvaluation)
    }
    if (this.firstEvaluationName != previouslyBoundModel.firstEvaluationName) {
      view.setFirstEvaluationName(firstEvaluationName)
    }
    if (this.bannerText != previouslyBoundModel.bannerText) {
      view.setBannerText(bannerText)
    }
    if (this.secondEvaluationIcon != previouslyBoundModel.secondEvaluationIcon) {
      view.setSecondEvaluationIcon(secondEvaluationIcon)
    }
    // The listener is re-sent only when it switches between null and non-null. Replacing one
    // non-null listener with another leaves the view's current listener in place.
    if ((this.bannerOnClickListener == null) != (previouslyBoundModel.bannerOnClickListener ==
        null)) {
      view.setBannerOnClickListener(bannerOnClickListener)
    }
    if (this.firstEvaluationIcon != previouslyBoundModel.firstEvaluationIcon) {
      view.setFirstEvaluationIcon(firstEvaluationIcon)
    }
  }

  /**
   * Clearing the listener on unbind means the recycled view no longer refers to this model's
   * callback.
   */
  public final override fun unbind(view: EvaluationBanner): Unit {
    view.setBannerOnClickListener(null)
  }

  /**
   * Visibility events are accepted and ignored.
   */
  public final override fun onVisibilityStateChanged(visibilityState: Int, view: EvaluationBanner) {
  }

  public final override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: EvaluationBanner
  ) {
  }

  /**
   * `addWithDebugValidation` records the model's state so that the later
   * `validateStateHasNotChangedSinceAdded` calls can compare against it.
   */
  public final override fun addTo(controller: EpoxyController): Unit {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  public final override fun id(id: Long): EvaluationBannerModel_ {
    super.id(id)
    return this
  }

  /**
   * There is no layout resource, because `buildView` constructs the view directly.
   */
  public final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning the total span count makes the banner take a full row in a grid.
   */
  public final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Every instance reports view type 0, so all banners share one view pool.
   */
  public final override fun getViewType(): Int = 0

  /**
   * Two models are equal when the base fields and all seven Int props match and both have or both
   * lack a listener, which keeps this consistent with `hashCode`.
   */
  public final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is EvaluationBannerModel_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (bannerText != other.bannerText) {
      return false
    }
    if (firstEvaluation != other.firstEvaluation) {
      return false
    }
    if (secondEvaluation != other.secondEvaluation) {
      return false
    }
    if (firstEvaluationName != other.firstEvaluationName) {
      return false
    }
    if (secondEvaluationName != other.secondEvaluationName) {
      return false
    }
    if (firstEvaluationIcon != other.firstEvaluationIcon) {
      return false
    }
    if (secondEvaluationIcon != other.secondEvaluationIcon) {
      return false
    }
    return (bannerOnClickListener == null) == (other.bannerOnClickListener == null)
  }

  public final override fun hashCode(): Int {
    // 31^5: the model listener slots, which are always empty, hash as 0
    var result = super.hashCode() * 28629151
    // Each field is added and then multiplied by 31, with null hashing as 0. With every prop null
    // and no listener, the result is `super.hashCode()` × 31^12, wrapping on Int overflow.
    result = (result + (bannerText?.hashCode() ?: 0)) * 31
    result = (result + (firstEvaluation?.hashCode() ?: 0)) * 31
    result = (result + (secondEvaluation?.hashCode() ?: 0)) * 31
    result = (result + (firstEvaluationName?.hashCode() ?: 0)) * 31
    result = (result + (secondEvaluationName?.hashCode() ?: 0)) * 31
    result = (result + (firstEvaluationIcon?.hashCode() ?: 0)) * 31
    result = (result + (secondEvaluationIcon?.hashCode() ?: 0)) * 31
    // The listener adds 1 only when present, matching the null-only check in `equals`.
    return result + if (bannerOnClickListener != null) 1 else 0
  }

  public final override fun toString(): String =
      "EvaluationBannerModel_{bannerText_Integer=$bannerText, firstEvaluation_Integer=$firstEvaluation" +
      ", secondEvaluation_Integer=$secondEvaluation, firstEvaluationName_Integer=$firstEvaluationName" +
      ", secondEvaluationName_Integer=$secondEvaluationName, firstEvaluationIcon_Integer=$firstEvaluationIcon" +
      ", secondEvaluationIcon_Integer=$secondEvaluationIcon, bannerOnClickListener_OnClickListener=$bannerOnClickListener}" +
      super.toString()

    /**
     * Returns this model so that the call can be chained with the prop setters.
     */
    override fun id(key: CharSequence?): EvaluationBannerModel_ {
        super.id(key)
        return this
    }

    /**
     * `onMutation` lets the base class reject changes to a model that is already added. The setter
     * then returns this for chaining.
     */
    fun bannerOnClickListener(bannerOnClickListener: View.OnClickListener?): EvaluationBannerModel_ {
        onMutation()
        this.bannerOnClickListener = bannerOnClickListener
        return this
    }

    fun firstEvaluation(firstEvaluation: Int?): EvaluationBannerModel_ {
        onMutation()
        this.firstEvaluation = firstEvaluation
        return this
    }

    fun firstEvaluationIcon(firstEvaluationIcon: Int?): EvaluationBannerModel_ {
        onMutation()
        this.firstEvaluationIcon = firstEvaluationIcon
        return this
    }

    fun firstEvaluationName(firstEvaluationName: Int?): EvaluationBannerModel_ {
        onMutation()
        this.firstEvaluationName = firstEvaluationName
        return this
    }

    fun secondEvaluation(secondEvaluation: Int?): EvaluationBannerModel_ {
        onMutation()
        this.secondEvaluation = secondEvaluation
        return this
    }

    fun secondEvaluationIcon(secondEvaluationIcon: Int?): EvaluationBannerModel_ {
        onMutation()
        this.secondEvaluationIcon = secondEvaluationIcon
        return this
    }

    fun secondEvaluationName(secondEvaluationName: Int?): EvaluationBannerModel_ {
        onMutation()
        this.secondEvaluationName = secondEvaluationName
        return this
    }
}
