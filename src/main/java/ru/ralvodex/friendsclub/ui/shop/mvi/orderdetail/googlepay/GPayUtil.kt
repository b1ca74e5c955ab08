package ru.ralvodex.friendsclub.ui.shop.mvi.orderdetail.googlepay

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import java.math.BigDecimal
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Helper methods for building Google Pay requests and checking readiness to pay.
 */
object GPayUtil {

  val DEFAULT_CURRENCY = "RUB"

  private val MICROS = BigDecimal(1000000.0) // 1 x 10^6
  private val COUNTRY_CODE = "RU"

  // Accepted card networks
  private val CARD_NETWORKS = GPayConstants.CARD_NETWORKS

  // Accepted authentication methods
  private val AUTH_METHODS = GPayConstants.AUTH_METHODS

  /**
   * Built once and reused: every call to baseCardPaymentMethod puts these same JSONArray instances
   * into its fresh object.
   */
  val cardNetworksJson = CARD_NETWORKS.asJsonArray()
  private val authMethodsJson = AUTH_METHODS.asJsonArray()

  /**
   * Describes the CARD payment method accepted by the app.
   *
   * @return A CARD PaymentMethod object describing accepted cards.
   */
  fun baseCardPaymentMethod(): JSONObject {
    val parameters = JSONObject().apply {
      put("allowedAuthMethods", authMethodsJson)
      put("allowedCardNetworks", cardNetworksJson)
      put("billingAddressRequired", false)
    }

    return JSONObject().apply {
      put("type", "CARD")
      put("parameters", parameters)
    }
  }

  /**
   * Creates an instance of [PaymentsClient] for use in an [Activity] in the production
   * environment.
   *
   * @param activity is the caller's activity.
   */
  fun getPaymentsClient(activity: Activity): PaymentsClient {
    // Production environment: tokens from this client are for real payments.
    val walletOptions = Wallet.WalletOptions.Builder()
        .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
        .build()
    return Wallet.getPaymentsClient(activity, walletOptions)
  }

  /**
   * Builds a [PaymentDataRequest] with the merchant's gateway information.
   *
   * @param price is the price expressed as a string.
   * @return data request object
   */
  fun createPaymentDataRequest(price: String, gatewayMerchantId: String): PaymentDataRequest {
    val tokenizationSpec = mapOf(
        "gateway" to "sberbank",
        "gatewayMerchantId" to gatewayMerchantId
    )
    val tokenizationSpecification = JSONObject().apply {
      put("type", "PAYMENT_GATEWAY")
      put(
          "parameters",
          JSONObject(tokenizationSpec)
      )
    }

    // baseCardPaymentMethod returns a new object on each call, so adding tokenization here leaves
    // the readiness-check version without it.
    val cardPaymentMethod = baseCardPaymentMethod().apply {
      put("tokenizationSpecification", tokenizationSpecification)
    }

    val paymentDataRequest = JSONObject().apply {
      put("apiVersion", 2)
      put("apiVersionMinor", 0)
      put(
          "allowedPaymentMethods",
          JSONArray().put(cardPaymentMethod)
      )

      val transactinoInfo = JSONObject().apply {
        // Passed through unchanged as a decimal string, e.g. "123.45"; no rounding or conversion
        // happens here.
        put("totalPrice", price)
        // ESTIMATED tells Google Pay the final charged amount may still differ from this total.
        put("totalPriceStatus", "ESTIMATED")
        put("countryCode", COUNTRY_CODE)
        put("currencyCode", DEFAULT_CURRENCY)
      }
      put("transactionInfo", transactinoInfo)

      put("shippingAddressRequired", false)
    }

    val dataRequestJson = paymentDataRequest.toString()

    Timber.d("PaymentDataRequest = $dataRequestJson")

    return PaymentDataRequest.fromJson(dataRequestJson)
  }

  private fun Collection<String>.asJsonArray(): JSONArray {
    val jsonArray = JSONArray()
    for (item in this) {
      jsonArray.put(item)
    }

    return jsonArray
  }

  /**
   * Determines the viewer's ability to pay with Google Pay and passes the result to [callback].
   */
  fun checkIsReadyToPay(
      paymentsClient: PaymentsClient,
      activity: Activity,
      callback: (task: Task<Boolean>) -> Unit) {
    val isReadyToPayJson = JSONObject().apply {
      put("apiVersion", 2)
      put("apiVersionMinor", 0)
      put(
          "allowedPaymentMethods",
          JSONArray().apply {
            put(baseCardPaymentMethod())
          })
      // Also asks whether the user already holds a card matching the allowed networks and auth
      // methods, not just whether Google Pay is available.
      put("existingPaymentMethodRequired", true)
    }
    val isReadyToPayString = isReadyToPayJson.toString()
    Timber.d("isReadyRequest = $isReadyToPayString")
    val request = IsReadyToPayRequest.fromJson(isReadyToPayString)
    // Binding the listener to the activity removes it when the activity stops, so the callback
    // does not run after that.
    paymentsClient.isReadyToPay(request)
        .addOnCompleteListener(activity) { task -> callback(task) }
  }

}
