package ru.ralvodex.friendsclub.data.network

/**
 * The one place that reads the `friendsclub.backend.url` system property (for example
 * `http://127.0.0.1:8080/`). When it is set, a server's base URL is that address plus the server's
 * own path segment (`spar/`, `middleware/`, ...); when it is absent, the host written in the code
 * stays. The property is read on every call.
 */
object BackendUrl {

    const val PROPERTY = "friendsclub.backend.url"

    /**
     * Returns [url] when the property is not set, otherwise the property's address followed by
     * [segment]. A missing trailing slash on the address is added, as Retrofit requires one.
     */
    fun resolve(segment: String, url: String): String {
        val backend = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() } ?: return url
        return backend.trimEnd('/') + "/" + segment
    }
}
