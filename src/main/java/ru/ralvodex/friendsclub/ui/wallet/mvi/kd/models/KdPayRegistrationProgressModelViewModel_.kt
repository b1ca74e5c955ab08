/*
 * Epoxy model for the registration progress card: chained setters record the props, buildView
 * creates the card in code, and bind copies the props onto it, either in full or only where they
 * differ from the previous model. After every bind, handlePostBind rebuilds the row of progress
 * segments from the view's progress and maxProgress, marking steps up to progress as done. equals
 * and hashCode cover the same props as the diffing bind and compare the click listener only by
 * whether it is set.
 */
package ru.ralvodex.friendsclub.ui.wallet.mvi.kd.models

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.StringAttributeData
import ru.ralvodex.friendsclub.ui.core.utils.getColorCompat

open class KdPayRegistrationProgressModelViewModel_ : EpoxyModel<KdPayRegistrationProgressModelView>(), GeneratedModel<KdPayRegistrationProgressModelView> {

  /**
   * Text props are wrapped in StringAttributeData; bind dereferences buttonText, title and
   * description with !!, so all three must be set through their builders before the model is
   * bound.
   */
  var buttonText: StringAttributeData? = null

  var clickListener: View.OnClickListener? = null

  var maxProgress: Int = 0

  var progress: Int = 0

  var buttonEnabled: Boolean = false

  var title: StringAttributeData? = null

  var description: StringAttributeData? = null

  /**
   * The view is created by buildView rather than from a layout resource, so asking for a default
   * layout throws.
   */
  final override fun getDefaultLayout(): Int {
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * These layout params give the card full width and content height, which keeps it consistent
   * with the view's MATCH_WIDTH_WRAP_HEIGHT autoLayout.
   */
  final override fun buildView(parent: ViewGroup): View = KdPayRegistrationProgressModelView(parent.context).apply { layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }

  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    // Debug validation records the model's state at add time, so that the checks in handlePreBind
    // and handlePostBind can detect later changes.
    addWithDebugValidation(controller)
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, `object`: KdPayRegistrationProgressModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun handlePostBind(`object`: KdPayRegistrationProgressModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // One segment per step; steps up to the current progress get a different tint
    val segmentSpacing = `object`.resources.getDimensionPixelSize(2131165393)
    val container: ViewGroup = `object`.binding.progressContainer
    container.removeAllViews()
    val stepCount = `object`.maxProgress
    for (step in 1..stepCount) {
      val isCompleted = step <= `object`.progress
      // The first segment gets a 1 px start margin; each later one is offset by the spacing
      // dimension.
      val marginStart = if (step == 1) 1 else segmentSpacing
      val tintRes = if (isCompleted) 2131100536 else 2131099803
      // Passing the container with attachToRoot false gives the segment layout params from the
      // container without adding it yet; the cast below expects those to be LinearLayoutCompat
      // params.
      val segment = LayoutInflater.from(`object`.context).inflate(2131558848, container, false)
      val params = segment.layoutParams as LinearLayoutCompat.LayoutParams
      params.marginStart = marginStart
      segment.layoutParams = params
      segment.backgroundTintList = ColorStateList.valueOf(segment.context.getColorCompat(tintRes))
      container.addView(segment)
    }
  }

  final override fun bind(`object`: KdPayRegistrationProgressModelView) {
    `object`.setButtonEnabled(buttonEnabled)
    `object`.setButtonText(buttonText!!.toString(`object`.getContext()))
    `object`.setClickListener(clickListener)
    `object`.progress = progress
    `object`.setTitle(title!!.toString(`object`.getContext()))
    `object`.setDescription(description!!.toString(`object`.getContext()))
    `object`.maxProgress = maxProgress
  }

  final override fun bind(`object`: KdPayRegistrationProgressModelView, previousModel: EpoxyModel<*>) {
    // With no comparable previous model, every prop is applied in full.
    if (previousModel !is KdPayRegistrationProgressModelViewModel_) {
      bind(`object`)
      return
    }
    if (buttonEnabled != previousModel.buttonEnabled) {
      `object`.setButtonEnabled(buttonEnabled)
    }
    if (buttonText != previousModel.buttonText) {
      `object`.setButtonText(buttonText!!.toString(`object`.getContext()))
    }
    // Listeners are compared only by null-ness, so replacing one non-null listener with another
    // does not re-set it on the view.
    if ((clickListener == null) != (previousModel.clickListener == null)) {
      `object`.setClickListener(clickListener)
    }
    // Only changed values are written here, but handlePostBind still rebuilds the segments after
    // every bind.
    if (progress != previousModel.progress) {
      `object`.progress = progress
    }
    if (title != previousModel.title) {
      `object`.setTitle(title!!.toString(`object`.getContext()))
    }
    if (description != previousModel.description) {
      `object`.setDescription(description!!.toString(`object`.getContext()))
    }
    if (maxProgress != previousModel.maxProgress) {
      `object`.maxProgress = maxProgress
    }
  }

  /**
   * Clearing the listener means a recycled view keeps no callback from this model.
   */
  final override fun unbind(`object`: KdPayRegistrationProgressModelView) {
    `object`.setClickListener(null)
  }

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: KdPayRegistrationProgressModelView) {
  }

  final override fun onVisibilityStateChanged(position: Int, `object`: KdPayRegistrationProgressModelView) {
  }

  /**
   * The card always occupies the full span count.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  final override fun getViewType(): Int = 0

  final override fun id(id: Long): EpoxyModel<KdPayRegistrationProgressModelView> {
    super.id(id)
    return this
  }

  final override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // super.equals covers the base model state, such as the id, before the props are compared.
    if (other !is KdPayRegistrationProgressModelViewModel_ || !super.equals(other)) {
      return false
    }
    if (buttonText != other.buttonText) {
      return false
    }
    if (buttonEnabled != other.buttonEnabled) {
      return false
    }
    if (progress != other.progress) {
      return false
    }
    if (maxProgress != other.maxProgress) {
      return false
    }
    if (title != other.title) {
      return false
    }
    if (description != other.description) {
      return false
    }
    // Listener presence alone counts, which matches hashCode and the diffing bind.
    return (clickListener == null) == (other.clickListener == null)
  }

  final override fun hashCode(): Int {
    var result: Int = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + if (buttonEnabled) 1 else 0
    result = 31 * result + progress
    result = 31 * result + maxProgress
    // Kotlin's hashCode on a nullable value returns 0 for null, so unset text props do not throw
    // here.
    result = 31 * result + title.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + buttonText.hashCode()
    result = 31 * result + (if (clickListener != null) 1 else 0)
    return result
  }

  final override fun toString(): String {
    return """KdPayRegistrationProgressModelViewModel_{buttonEnabled_Boolean=$buttonEnabled, progress_Int=$progress, maxProgress_Int=$maxProgress, title_StringAttributeData=$title, description_StringAttributeData=$description, buttonText_StringAttributeData=$buttonText, clickListener_OnClickListener=$clickListener}${super.toString()}"""
  }

  override fun id(key: CharSequence?): KdPayRegistrationProgressModelViewModel_ {
    super.id(key)
    return this
  }

  fun title(title: CharSequence?): KdPayRegistrationProgressModelViewModel_ {
    // onMutation lets Epoxy reject a change made after the model was added to a controller; the
    // new value is stored only after that check passes.
    onMutation()
    this.title = StringAttributeData().apply { setValue(title) }
    return this
  }

  fun description(description: CharSequence?): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.description = StringAttributeData().apply { setValue(description) }
    return this
  }

  fun buttonText(buttonText: CharSequence?): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.buttonText = StringAttributeData().apply { setValue(buttonText) }
    return this
  }

  fun buttonEnabled(buttonEnabled: Boolean): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.buttonEnabled = buttonEnabled
    return this
  }

  /**
   * Steps 1 through progress are drawn as completed; a value of zero or less marks none, and a
   * value at or above maxProgress marks all of them.
   */
  fun progress(progress: Int): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.progress = progress
    return this
  }

  fun maxProgress(maxProgress: Int): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.maxProgress = maxProgress
    return this
  }

  fun clickListener(clickListener: View.OnClickListener?): KdPayRegistrationProgressModelViewModel_ {
    onMutation()
    this.clickListener = clickListener
    return this
  }
}
