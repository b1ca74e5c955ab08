// Stands in for GetAppsReferrerDetails of Xiaomi's GetApps install-referrer library
// (com.miui.referrer:homereferrer), which no registry here serves.
package com.miui.referrer.api

/**
 * The install referrer the GetApps store recorded for this app, with its times in seconds.
 */
class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?
)
