/*
 * Epoxy model for CategoryTagModelView. Callers set props through the chained name, keyedListener
 * and id methods, then add the model to an EpoxyController, and addTo insists that name was set.
 * buildView creates the view in code with fixed styling. When the model is bound against a
 * previous model of the same class, setters run only for props that changed, and equals and
 * hashCode cover both props so Epoxy can detect those changes. Unbind clears the listener.
 */
package ru.ralvodex.friendsclub.ui.shop.catalog.mvi.productlist.list.models.category

import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import ru.ralvodex.friendsclub.ui.core.epoxy.listener.KeyedClickListener

class CategoryTagModelViewModel_ : EpoxyModel<CategoryTagModelView>(), GeneratedModel<CategoryTagModelView> {

  var name: String? = null

  var keyedListener: KeyedClickListener? = null

  /**
   * Bit 0 records that name() was called, and addTo checks it. No shown code sets any other bit.
   */
  val setterFlags = BitSet(2)

  override fun handlePostBind(view: CategoryTagModelView, position: Int) {
    // If validation is active, this fails when the model was mutated while bind was running.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  override fun handlePreBind(holder: EpoxyViewHolder, view: CategoryTagModelView, position: Int) {
    // This catches mutations made after the model was added to the controller but before it was
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  public override fun addTo(modelCollector: EpoxyController) {
    super.addTo(modelCollector)
    // The required-prop check runs only after the model has already been handed to the controller.
    addWithDebugValidation(modelCollector)

    // keyedListener is optional, so name is the only prop enforced here.
    if (!setterFlags.get(0)) {
      throw IllegalStateException("A value is required for setName")
    }
  }

  override fun bind(view: CategoryTagModelView) {
    // The non-null assertion relies on the check in addTo. A model bound without a name throws
    // NullPointerException.
    view.setName(name!!)
    view.setKeyedListener(keyedListener)
  }

  /**
   * Example: the previous model has name "Shoes" and listener A, and this one has "Shoes" and
   * listener B. Only setKeyedListener runs. A previous model of another class gets both setters.
   */
  override fun bind(view: CategoryTagModelView, previousModel: EpoxyModel<*>) {
    if (previousModel !is CategoryTagModelViewModel_) {
      val name_String_epoxyGeneratedModel = name!!
        view.setName(name_String_epoxyGeneratedModel)
      view.setKeyedListener(keyedListener)
      return
    }
    if (this.name != previousModel.name) {
      val name_String_epoxyGeneratedModel = name!!
        view.setName(name_String_epoxyGeneratedModel)
    }

    // Listeners are compared with equals, so a new listener instance that is not equal to the old
    // one triggers a rebind.
    if (this.keyedListener != previousModel.keyedListener) {
      view.setKeyedListener(keyedListener)
    }

  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CategoryTagModelViewModel_) return false
    // The base comparison covers EpoxyModel's own state, such as the id, before the two props are
    // compared.
    if (!super.equals(other)) return false
    if (name != other.name) {
      return false
    }
    if (keyedListener != other.keyedListener) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    // The base hash is scaled by 31 to the fourth power, and then each prop is folded in with 31.
    // A null prop contributes 0.
    var result = 31 * 31 * 31 * 31 * super.hashCode()
    result = 31 * result + (name?.hashCode() ?: 0)
    result = 31 * result + (keyedListener?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "CategoryTagModelViewModel_{" +
        "name_String=" + name +
        ", keyedListener_KeyedClickListener=" + keyedListener +
        "}" +
        super.toString()
  }

  protected override fun getDefaultLayout(): Int {
    // Views are made in buildView, so reaching the layout path is an error.
    throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
  }

  public override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
    // In a grid, each tag takes the full span count.
    return totalSpanCount
  }

  protected override fun getViewType(): Int {
    return 0
  }

  public override fun onVisibilityStateChanged(
    visibilityState: Int,
    view: CategoryTagModelView
  ) {
  }

  override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int, visibleWidth: Int, view: CategoryTagModelView) {
  }

  /**
   * The styling is applied once, at creation. Bind only changes the text and the listener.
   */
  public override fun buildView(parent: ViewGroup): CategoryTagModelView {
    val context = parent.context
    val view = CategoryTagModelView(context)

    view.setMinimumHeight(context.getResources().getDimensionPixelOffset(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R.dimen.space_44))
    view.setPadding(context.getResources().getDimensionPixelOffset(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R.dimen.space_16), 0, context.getResources().getDimensionPixelOffset(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R.dimen.space_16), 0)
    view.setSingleLine()
    view.setTextAppearance(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R.style.TextAppearance_FriendsClub_Bold_Label1)
    view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
    view.setGravity(Gravity.CENTER)
    // The view starts in the selected state, and nothing in the bind path shown changes it.
    view.setSelected(true)
    view.setFocusable(true)
    view.setBackgroundResource(ru.ralvodex.friendsclub.ui.shop.catalog.mvi.R.drawable.selector_background_cart_product_size)
    // Wrap-content params match the WRAP_WIDTH_WRAP_HEIGHT size declared on the view.
    view.setLayoutParams(ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
  }

  public override fun unbind(view: CategoryTagModelView) {
    // Clearing the listener stops a recycled view from firing the handler of the model it last
    // showed.
    view.setKeyedListener(null)
  }

  public override fun id(id: Long): CategoryTagModelViewModel_ {
    super.id(id)
    return this
  }

  fun name(name: String): CategoryTagModelViewModel_ {
    // The flag is set before onMutation, which lets Epoxy reject changes to a model that has
    // already been added.
    setterFlags.set(0)
    onMutation()
    this.name = name
    return this
  }

  /**
   * Setting the listener does not touch setterFlags, so leaving it null passes addTo.
   */
  fun keyedListener(keyedListener: KeyedClickListener?): CategoryTagModelViewModel_ {
    onMutation()
    this.keyedListener = keyedListener
    return this
  }

  /**
   * Each id overload returns this so the calls can be chained with the prop setters.
   */
  override fun id(key: CharSequence?): CategoryTagModelViewModel_ {
    super.id(key)
    return this
  }

  override fun id(vararg ids: Number?): CategoryTagModelViewModel_ {
    super.id(*ids)
    return this
  }
}
