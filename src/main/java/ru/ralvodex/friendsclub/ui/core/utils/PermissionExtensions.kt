package ru.ralvodex.friendsclub.ui.core.utils

import com.bluelinelabs.conductor.Controller
import permissions.Permissions

/**
 * Asks for [permissions] through the activity's permission queue. [onGranted] runs when all of them
 * are granted (at once, if they already are), [onDenied] when any is refused. Both are posted to
 * the main thread.
 */
fun requestPermissions(
    controller: Controller,
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) {
    val block = Permissions.blockFor(controller.activity!!)
    block.permissions = permissions
    block.onDenied = Runnable(onDenied)
    block.mainThread = true
    block.request(Runnable(onGranted))
}

@JvmName("requestPermissionsOf")
fun Controller.requestPermissions(
    permissions: Array<String>,
    onGranted: () -> Unit,
    onDenied: () -> Unit
) = requestPermissions(this, permissions, onGranted, onDenied)
