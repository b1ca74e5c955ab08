/*
 * Holds a link with string parameters and serialises itself to JSON, building a new reflective
 * Moshi instance on every call.
 */
package ru.ralvodex.friendsclub.domain.entities

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

data class LinkData(
        val link: String,
        val data: Map<String, String>
) {

    fun toJson(): String = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
            .adapter(LinkData::class.java)
            .toJson(this)
}
