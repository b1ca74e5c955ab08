/*
 * Shows the app version in a list row: the holder keeps the inflated row view, and bind sets the
 * version TextView to a string-resource prefix, a space and the version. Reading version throws if
 * it was never assigned before bind, because it is lateinit.
 */
package ru.ralvodex.friendsclub.ui.core.items

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import ru.ralvodex.friendsclub.ui.core.R

@EpoxyModelClass
abstract class AboutAppModel : EpoxyModelWithHolder<AboutAppModel.Holder>() {

  lateinit var version: String

  override fun getDefaultLayout(): Int = R.layout.view_version_vertical

  override fun bind(holder: Holder) {
    val versionText = version
    // Returns without drawing if bindView has not yet stored a view.
    val rootView = holder.rootView ?: return
    val firstText = rootView.context.getText(R.string.profile_about_version_prefix)
    rootView.findViewById<TextView>(R.id.version)
      ?.text = "$firstText $versionText"
  }

  class Holder : EpoxyHolder() {
    var rootView: View? = null

    override fun bindView(itemView: View) {
      rootView = itemView
    }
  }
}
