/*
 * Holds the network layer's settings: the HTTP logging level, a connection timeout, a test and a
 * production base URL for each backend service, the query parameter names that carry session and
 * user ids, and two store qualifier strings.
 */
package ru.ralvodex.friendsclub.data.network

import okhttp3.logging.HttpLoggingInterceptor
import ru.ralvodex.base.core.AppConfigField

/**
 * Evaluated once when the file is initialised: a set flag gives BASIC, which logs only request and
 * response lines, otherwise BODY, which also logs headers and bodies.
 */
val HTTP_LOG_LEVEL = if (AppConfigField.isSecondFlagEnabled) {
    HttpLoggingInterceptor.Level.BASIC
} else HttpLoggingInterceptor.Level.BODY

internal const val HTTP_CONNECT_TIMEOUT = 60000L  // 60 seconds

/**
 * Each base URL ends with a slash, so a relative path appended to it resolves under the service
 * path instead of replacing its last segment.
 */
internal const val TEST_API_BASE_URL
    = "http://test.crm.example:1008/CustomerOfficeService/"

internal const val PROD_API_BASE_URL
    = "https://lk.loyalty.example/CustomerOfficeService/"

internal const val TEST_MIDDLEWARE_API_BASE_URL
    = "https://api.staging.loyalty.example/api/"

internal const val PROD_MIDDLEWARE_API_BASE_URL
    = "https://api.loyalty.example/api/"

internal const val TEST_SPAR_GO_API_BASE_URL
    = "https://dev.retail.example/go_api/v1/"

internal const val PROD_SPAR_GO_API_BASE_URL
    = "https://api.retail.example/go_api/v1/"

internal const val TEST_WESTPOWER_API_BASE_URL
    = "https://dev.retail.example/mp_api/v6/"

internal const val PROD_WESTPOWER_API_BASE_URL
    = "https://api.retail.example/mp_api/v6/"

internal const val TEST_R_PROC_API_BASE_URL
    = "https://smart-api.test.processing.example/v2/"

internal const val PROD_R_PROC_API_BASE_URL
    = "https://smart-api.processing.example/v2/"

internal const val TEST_SAG_API_BASE_URL = "https://dev.scan.example/api/"
internal const val PROD_SAG_API_BASE_URL = "https://scan.loyalty.example/api/"

internal const val SESSION_ID_QUERY_PARAMETER = "session_id"
internal const val USER_ID_QUERY_PARAMETER = "user_id"

internal const val ONLINE_STORE_QUALIFIER = "Online"
internal const val GO_STORE_QUALIFIER = "Go"
