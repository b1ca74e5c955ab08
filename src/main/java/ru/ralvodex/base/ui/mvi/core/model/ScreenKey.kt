package ru.ralvodex.base.ui.mvi.core.model

import android.os.Parcelable
import com.bluelinelabs.conductor.Controller

/**
 * Represents the "address" of a screen that controller can be produced from.
 */
abstract class ScreenKey : Parcelable {

    /**
     * Typed Any? but must be a String or null; anything else throws IllegalArgumentException.
     */
    fun buildController(scopeName: Any?): Controller {
        require(scopeName == null || scopeName is String) {
            "scope names are required to be strings, got: ${scopeName?.javaClass}"
        }

        return createController().apply {
            // The key and the parent scope name reach the controller through its args
            args.putParcelable(EXTRA_KEY, this@ScreenKey)
            // A null scope name falls back to "FOREGROUND_APP_SCOPE".
            args.putString(EXTRA_PARENT_SCOPE, scopeName as? String ?: "FOREGROUND_APP_SCOPE")
        }
    }

    abstract fun createController(): Controller

    companion object {
        const val EXTRA_KEY = "key"
        const val EXTRA_PARENT_SCOPE = "parent_scope"
    }
}
