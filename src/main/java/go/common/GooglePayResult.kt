/*
 * A closed set of outcomes in which only Success carries data, its token, so a when expression
 * over it can be exhaustive.
 */
package go.common

sealed class GooglePayResult {
    object Canceled : GooglePayResult()
    object Error : GooglePayResult()
    data class Success(val token: String) : GooglePayResult()
}
