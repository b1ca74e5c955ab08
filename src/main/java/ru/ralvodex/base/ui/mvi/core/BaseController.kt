/*
 * Base for Conductor controllers with a fixed layout: onCreateView inflates layoutId without
 * attaching it to the container, then hands the view to onViewInflated before returning it, and
 * onDestroyView does nothing.
 */
package ru.ralvodex.base.ui.mvi.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller

abstract class BaseController : Controller {

    abstract val layoutId: Int

    constructor() : super()
    constructor(args: Bundle) : super(args)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View = inflater
        .inflate(layoutId, container, false).also { onViewInflated(it) }

    override fun onDestroyView(view: View) {}

    abstract fun onViewInflated(view: View)
}
