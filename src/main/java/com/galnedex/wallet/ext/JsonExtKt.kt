/*
 * Reified Gson helpers: a TypeToken keeps the generic arguments of T, and a null string is parsed
 * as an empty one.
 */
package com.galnedex.wallet.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader

inline fun <reified T> Gson.fromJson(json: String?): T =
        fromJson(json.orEmpty(), object : TypeToken<T>() {}.type)

inline fun <reified T> Gson.fromReader(reader: Reader): T =
        fromJson(reader, object : TypeToken<T>() {}.type)
