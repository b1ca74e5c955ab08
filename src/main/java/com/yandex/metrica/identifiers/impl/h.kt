package com.yandex.metrica.identifiers.impl

/**
 * Advertising id providers keyed by provider name.
 */
class h internal constructor() {

    val providers: Map<String, Any>

    init {
        // Read-only map whose iteration follows this listing order.
        providers = mapOf(
            "google" to k_2(),
            "huawei" to r_2(),
            "yandex" to o()
        )
    }
}
