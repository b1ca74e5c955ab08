// Stands in for the application context holder of Varioqub (com.yandex.varioqub.config.impl),
// which no registry here serves.
package com.yandex.varioqub.config.impl

import android.content.Context

internal object AppContextHolder {

    /**
     * Set when the config library starts; reading it before then throws.
     */
    lateinit var appContext: Context
}
