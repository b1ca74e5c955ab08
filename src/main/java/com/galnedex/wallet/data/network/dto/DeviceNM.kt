package com.galnedex.wallet.data.network.dto

import com.google.gson.annotations.SerializedName

/**
 * deviceId and smsHash may be null; Gson omits null fields unless configured otherwise, while the
 * other fields are always sent.
 */
data class DeviceNM(
    @field:SerializedName("id")
    val deviceId: String?, // ид устройства, либо ресурс
    @field:SerializedName("platform")
    val platform: String, // платформа
    @field:SerializedName("vendor")
    val vendor: String, // производитель устройства
    @field:SerializedName("store")
    val store: String, // информация о том платформа ли это, либо сторонний ресурс, либо ресурс разработчика
    @field:SerializedName("model")
    val model: String, // модель устройства
    @field:SerializedName("push_token")
    val pushToken: String, // пуш токен
    @field:SerializedName("sms_hash")
    val smsHash: String?, // Android Only: Uses to detect code from sms
)
