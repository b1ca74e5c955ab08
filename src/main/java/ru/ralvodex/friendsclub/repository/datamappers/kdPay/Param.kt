package ru.ralvodex.friendsclub.repository.datamappers.kdPay

/**
 * Names of the SDK's element params, as the server sends them in each param's name.
 */
enum class Param(val key: String) {
    HEADER("header"),
    DESCRIPTION("description"),
    FOOTER("footer"),
    TITLE("title"),
    TEXT("text"),
    SUM("sum"),
    RIGHT("right"),
    RIGHT_ELEMENT("right_element");

    companion object {
        private fun find(params: List<com.galnedex.wallet.domain.Param>?, param: Param) =
            params?.firstOrNull { it.name == param.key }

        /**
         * Each lookup gives null when params is null or has no entry of that name.
         */
        fun getType(params: List<com.galnedex.wallet.domain.Param>?, param: Param): String? =
            find(params, param)?.type

        fun getTypeName(params: List<com.galnedex.wallet.domain.Param>?, param: Param): String? =
            getType(params, param)

        fun getValue(params: List<com.galnedex.wallet.domain.Param>?, param: Param): String? =
            find(params, param)?.value

        fun getText(params: List<com.galnedex.wallet.domain.Param>?, param: Param): String? =
            getValue(params, param)

        fun getTextColor(params: List<com.galnedex.wallet.domain.Param>?, param: Param): String? =
            find(params, param)?.textColor

        /**
         * The widget's background is the first background colour any of its params carries.
         */
        fun getCashbackValue(params: List<com.galnedex.wallet.domain.Param>?): String? =
            params?.firstNotNullOfOrNull { it.backgroundColor }
    }
}
