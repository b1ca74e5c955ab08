/*
 * Epoxy model for the promo category row: it stores the row's name, image, product count and click
 * listener, checks when it is added that the required ones are set, and pushes them onto the view
 * on bind. Equality and hashing over those four fields let Epoxy tell changed rows from unchanged
 * ones, and the two-argument bind then updates only the properties that differ. The view is built
 * in code, with the theme's primary color on its name.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.home.list.category.vertical

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener
import java.util.BitSet

open class CategoryListItemPromoModelViewModel_ : EpoxyModel<CategoryListItemPromoModelView>(), GeneratedModel<CategoryListItemPromoModelView> {

  /**
   * Bits 0 and 3 record that name and clickListener were set; addTo needs both, while image and
   * productCount may stay unset.
   */
  @JvmField
  val setFlags = BitSet(4)

  fun name(name: String): CategoryListItemPromoModelViewModel_ {
    setFlags.set(0)
    // onMutation runs before the write so Epoxy can catch changes made to a model after it was
    // added.
    onMutation()
    this._name = name
    return this
  }

  @JvmField
  var _name: String? = null

  fun clickListener(clickListener: ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener): CategoryListItemPromoModelViewModel_ {
    setFlags.set(3)
    onMutation()
    this._clickListener = clickListener
    return this
  }

  @JvmField
  var _clickListener: KeyedClickListener? = null

  fun image(image: String?): CategoryListItemPromoModelViewModel_ {
    onMutation()
    this._image = image
    return this
  }

  @JvmField
  var _image: String? = null

  fun productCount(productCount: Int): CategoryListItemPromoModelViewModel_ {
    onMutation()
    this._productCount = productCount
    return this
  }

  @JvmField
  var _productCount: Int = 0

  override fun handlePostBind(view: CategoryListItemPromoModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: CategoryListItemPromoModelView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    // The required checks run after the model is added, so a missing name or click listener fails
    // the controller's build.
    if (!setFlags.get(0)) throw IllegalStateException("A value is required for setName")
    if (!setFlags.get(3)) throw IllegalStateException("A value is required for setClickListener")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CategoryListItemPromoModelViewModel_) return false
    // super.equals compares the base model's state, such as the id, before the row fields.
    if (!super.equals(other)) return false

    if (_name != other._name) {
      return false
    }
    if (_image != other._image) {
      return false
    }
    if (_productCount != other._productCount) {
      return false
    }
    if (_clickListener != other._clickListener) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151
    result = result + (_name?.hashCode() ?: 0)
    result = 31 * result + (_image?.hashCode() ?: 0)
    result = 31 * result + _productCount
    result = 31 * result + (_clickListener?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CategoryListItemPromoModelViewModel_{" +
        "name_String=" + _name +
        ", " + "image_String=" + _image +
        ", " + "productCount_Int=" + _productCount +
        ", " + "clickListener_KeyedClickListener=" + _clickListener +
        "}" +
        super.toString()
  }

  override fun bind(`object`: CategoryListItemPromoModelView) {
    // The !! relies on addTo having rejected models without a name or click listener.
    `object`.setName(_name!!)
    `object`.setClickListener(_clickListener!!)
    `object`.setProductCount(_productCount)
    `object`.setImage(_image)
  }

  override fun bind(`object`: CategoryListItemPromoModelView, previousModel: EpoxyModel<*>) {
    // A previous model of another type shares no fields to diff with, so every property is set.
    if (previousModel !is CategoryListItemPromoModelViewModel_) {
      `object`.setName(_name!!)
      `object`.setClickListener(_clickListener!!)
      `object`.setProductCount(_productCount)
      `object`.setImage(_image)
      return
    }
    // Only changed fields are pushed: if just productCount moves from 5 to 6, setProductCount runs
    // and the image is not reloaded.
    if (_name != previousModel._name) {
      `object`.setName(_name!!)
    }
    if (_clickListener != previousModel._clickListener) {
      `object`.setClickListener(_clickListener!!)
    }
    if (_productCount != previousModel._productCount) {
      `object`.setProductCount(_productCount)
    }
    if (_image != previousModel._image) {
      `object`.setImage(_image)
    }
  }

  override fun unbind(`object`: CategoryListItemPromoModelView) {
    // Clearing the view's click listener on unbind drops its reference to this row's
    // KeyedClickListener.
    `object`.setOnClickListener(null)
  }

  override fun onVisibilityStateChanged(visibilityState: Int,
      `object`: CategoryListItemPromoModelView) {
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, `object`: CategoryListItemPromoModelView) {
  }

  override fun buildView(parent: ViewGroup): View {
    val context = parent.context
    val v = CategoryListItemPromoModelView(context)
    // The name color is read from the theme's colorPrimary; if the theme lacks it, getColor falls
    // back to 0, a fully transparent color.
    v.setNameTextColor(
        context.obtainStyledAttributes(null, intArrayOf(android.R.attr.colorPrimary), 0, 0).getColor(0, 0)
    )
    v.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    return v
  }

  override fun getDefaultLayout(): Int {
    // The view comes from buildView, so there is no layout resource to return.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  /**
   * Returning the full span count makes the promo row fill a whole row in a grid.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  override fun getViewType(): Int = 0

  override fun id(id: Long): EpoxyModel<CategoryListItemPromoModelView> {
    super.id(id)
    return this
  }

  override fun id(key: CharSequence?): CategoryListItemPromoModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): CategoryListItemPromoModelViewModel_ {
    super.id(*ids)
    return this
  }
}
