package ru.ralvodex.friendsclub.ui.core.utils

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.bluelinelabs.conductor.Controller

/**
 * The positive button of a denied-permission dialog: opens the app's page in the system settings,
 * where the permission can be granted. Needs the controller to be attached to its activity.
 */
fun Controller.handleDialogClick() {
    startActivity(
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity!!.packageName, null))
    )
}

/**
 * Goes back as the system back button does. Needs the controller to be attached to its activity.
 */
fun Controller.navigateBack() {
    activity!!.onBackPressed()
}
