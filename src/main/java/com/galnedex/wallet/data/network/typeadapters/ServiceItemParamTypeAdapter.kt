/*
 * Turns one service-item parameter JSON object into one of three parameter kinds for Gson, and
 * refuses to write. read creates six Ref holders and passes them to readSaveObjectData, which
 * walks the object and any nested objects to fill them. read then picks the kind from the fields
 * that ended up non-empty. The holders are made fresh on each read call, so the adapter object
 * keeps no state between calls.
 */
package com.galnedex.wallet.data.network.typeadapters

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galnedex.wallet.data.network.dto.ServicesResponse
import kotlin.jvm.internal.Ref

object ServiceItemParamTypeAdapter: TypeAdapter<ServicesResponse.ServiceItemResponse.ServiceItemParam>() {
    private const val NAME_FIELD = "name"
    private const val VALUE_FIELD = "value"
    private const val TEXT_COLOR_FIELD = "text_color"
    private const val BACKGROUND_COLOR_FIELD = "background_color"
    private const val TYPE_FIELD = "type"
    /**
     * Walks one object level and stores each recognized string value in the matching holder. When
     * a value is an object, this pass does not read it: the key is cleared, and the next pass sees
     * BEGIN_OBJECT and recurses. Nested keys therefore land in the same shared holders, so
     * {"value":{"value":"u","type":"t"}} sets valueUrl to u and type to t.
     */
    private fun readSaveObjectData(
        reader: JsonReader,
        name: Ref.ObjectRef<String?>,
        imageAlt: Ref.ObjectRef<String?>,
        valueUrl: Ref.ObjectRef<String?>,
        textColor: Ref.ObjectRef<String?>,
        backgroundColor: Ref.ObjectRef<String?>,
        type: Ref.ObjectRef<String?>,
    ) {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.peek()) {
                JsonToken.NAME -> {
                    name.element = reader.nextName()
                }

                JsonToken.BEGIN_OBJECT -> {
                    readSaveObjectData(
                        reader,
                        name,
                        imageAlt,
                        valueUrl,
                        textColor,
                        backgroundColor,
                        type,
                    )
                }

                else -> {
                    // nothing to read
                }
            }
            // When this pass recursed, the nested object has already been consumed and name is
            // null, so nothing is read here.
            when (name.element) {
                NAME_FIELD -> imageAlt.element = reader.nextString()
                VALUE_FIELD -> {
                    // Only a string is taken here, and an object value is read by the recursion on
                    // the next pass.
                    if (reader.peek() == JsonToken.STRING) {
                        valueUrl.element = reader.nextString()
                    }
                }

                TEXT_COLOR_FIELD -> textColor.element = reader.nextString()
                BACKGROUND_COLOR_FIELD -> backgroundColor.element = reader.nextString()
                TYPE_FIELD -> type.element = reader.nextString()
                else -> if (name.element != null && reader.peek() != JsonToken.BEGIN_OBJECT) {
                    reader.skipValue()
                }
            }
            // Clearing the key stops a later BEGIN_OBJECT pass from being matched against a stale
            // key.
            name.element = null
        }
        // Consumes this level's closing brace, so the caller's loop resumes at its next entry.
        if (reader.peek() == JsonToken.END_OBJECT) {
            reader.endObject()
        }
    }

    override fun read(reader: JsonReader): ServicesResponse.ServiceItemResponse.ServiceItemParam {
        val name: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val valueUrl: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val textColor: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val backgroundColor: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val type: Ref.ObjectRef<String?> = Ref.ObjectRef()
        val imageAlt: Ref.ObjectRef<String?> = Ref.ObjectRef()

        readSaveObjectData(
            reader,
            name,
            imageAlt,
            valueUrl,
            textColor,
            backgroundColor,
            type
        )

        val nameValue = imageAlt.element

        // An absent or empty "name" field fails the whole parse.
        if (nameValue.isNullOrEmpty()) throw IllegalStateException("Name or value is null")

        // The order of checks decides the kind: text_color wins over the click fields, and
        // ImageParam is the fallback. For example, name, value and background_color without type
        // gives ImageParam.
        return when {
            valueUrl.element.isNullOrEmpty() -> throw IllegalStateException("Name or value is null")
            !textColor.element.isNullOrEmpty() -> {
                ServicesResponse.ServiceItemResponse.ServiceItemParam.TextParam(
                    name = nameValue,
                    value = valueUrl.element!!,
                    textColor = textColor.element!!
                )
            }
            backgroundColor.element.isNullOrEmpty().not() && type.element.isNullOrEmpty().not() -> {
                ServicesResponse.ServiceItemResponse.ServiceItemParam.ClickActionParam(
                    name = nameValue,
                    value = ServicesResponse.ServiceItemResponse.ServiceItemParam.ClickActionParam.OnClickParamValue(
                        value = valueUrl.element!!,
                        type = type.element!!
                    ),
                    backgroundColor = backgroundColor.element!!
                )
            }

            else -> {
                ServicesResponse.ServiceItemResponse.ServiceItemParam.ImageParam(
                    name = nameValue,
                    value = valueUrl.element!!
                )
            }
        }
    }

    /**
     * Only deserialization is supported, so any attempt to serialize this type through this
     * adapter throws.
     */
    override fun write(out: JsonWriter?, value: ServicesResponse.ServiceItemResponse.ServiceItemParam?) {
        throw UnsupportedOperationException("Cannot write ServiceItemParam")
    }

}
