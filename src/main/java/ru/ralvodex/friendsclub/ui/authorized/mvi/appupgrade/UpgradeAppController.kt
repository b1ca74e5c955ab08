/*
 * Builds the upgrade screen as a Conductor controller. It inflates the layout, looks up five
 * required child views in order, stores a binding and wires the download button and toolbar
 * navigation to UpgradeClickListener. The binding exists only between onCreateView and
 * onDestroyView.
 */
package ru.ralvodex.friendsclub.ui.authorized.mvi.appupgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.bluelinelabs.conductor.Controller
import app.ui.upgrade.UpgradeClickListener
import ru.ralvodex.friendsclub.ui.authorized.mvi.R
import ru.ralvodex.friendsclub.ui.authorized.mvi.databinding.UpgradeAppControllerBinding

class UpgradeAppController: Controller(null) {

    /**
     * Null before the view is created and again after onDestroyView, so callers must not assume it
     * is set.
     */
    var binding: UpgradeAppControllerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // Passing false means the inflated view is returned rather than added to container here.
        val rootView = inflater.inflate(R.layout.upgrade_app_controller, container, false)

        // Tracks the view that is checked, so a missing one can be reported by name
        var missingId = 2131364048
        // Each lookup is preceded by setting missingId to its ID, so when a lookup returns null
        // the error names that view.
        val btnDownloadNow = ViewBindings.findChildViewById<Button>(rootView, 2131364048)
        if (btnDownloadNow != null) {
            missingId = 2131364049
            if (ViewBindings.findChildViewById<TextView>(rootView, 2131364049) != null) {
                missingId = 2131364050
                if (ViewBindings.findChildViewById<ImageView>(rootView, 2131364050) != null) {
                    missingId = 2131364051
                    if (ViewBindings.findChildViewById<TextView>(rootView, 2131364051) != null) {
                        missingId = 2131364052
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, 2131364052)
                        if (toolbar != null) {
                            // Throws ClassCastException if the layout root is not a
                            // CoordinatorLayout.
                            binding = UpgradeAppControllerBinding(
                                rootView as CoordinatorLayout,
                                btnDownloadNow,
                                toolbar
                            )

                            // The second argument tells the two listeners apart: 0 for the
                            // download button, 1 for the toolbar navigation, both on this
                            // controller.
                            btnDownloadNow.setOnClickListener(
                                UpgradeClickListener(
                                    this@UpgradeAppController,
                                    0
                                )
                            )

                            binding!!.toolbar.setNavigationOnClickListener(
                                UpgradeClickListener(
                                    this@UpgradeAppController,
                                    1
                                )
                            )

                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; for example, a missing toolbar leaves missingId
        // at its ID, whose resource name goes into the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView(view: View) {
        // Drops the view references once the view is destroyed.
        binding = null
    }
}
