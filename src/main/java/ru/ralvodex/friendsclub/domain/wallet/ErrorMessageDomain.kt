/*
 * Domain-level error types, each wrapping the original Throwable alongside its message; because
 * they subclass Throwable, they can be thrown or passed as errors directly. The overrides of
 * hashCode and toString replace the data-class versions but use the same two properties, and
 * equals still comes from the data class.
 */
package ru.ralvodex.friendsclub.domain.wallet

sealed class ErrorMessageDomain: Throwable() {
  data class NoInternetException(override val message: String?, val throwable: Throwable): ErrorMessageDomain() {
    override fun hashCode(): Int = throwable.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "NoInternetException(throwable=$throwable, message=$message)"
  }

  data class Client(override val message: String?, val throwable: Throwable): ErrorMessageDomain() {
    override fun hashCode(): Int = throwable.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "Client(throwable=$throwable, message=$message)"
  }

  data class Other(override val message: String?, val throwable: Throwable): ErrorMessageDomain() {
    override fun hashCode(): Int = throwable.hashCode() * 31 + (message?.hashCode() ?: 0)

    override fun toString(): String = "Other(throwable=$throwable, message=$message)"
  }
}
