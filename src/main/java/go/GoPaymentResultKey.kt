/*
 * Identifies one payment result screen: it carries the result type, price text, payment method and
 * extra text, and creates the controller that shows them. It can be written to a Parcel and
 * rebuilt from one. writeToParcel and CREATOR must handle the same fields in the same order.
 */
package go

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.friendsclub.domain.entities.shoppingcart.PaymentMethodType
import ru.ralvodex.friendsclub.ui.routing.SparRoute

class GoPaymentResultKey(
    val resultType: SparRoute.GoPaymentResult.ResultType,
    val totalPrice: String?,
    val paymentMethodType: PaymentMethodType?,
    val extraInfo: String?
) : ScreenKey(), Parcelable {

    override fun createController(): Controller = GoPaymentResultController()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums go in by name, so renaming a constant breaks reading keys written before. A 0/1 flag
     * precedes the method name: key(ERROR, "150", null, null) writes "ERROR", "150", 0, null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(resultType.name)
            writeString(totalPrice)
            if (paymentMethodType == null)
                writeInt(0)
            else {
                writeInt(1)
                writeString(paymentMethodType.name)
            }
            writeString(extraInfo)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoPaymentResultKey> = object : Parcelable.Creator<GoPaymentResultKey> {
            // Reads the flag before the name and skips the name when it is 0; a null result type
            // name fails the !!.
            override fun createFromParcel(input: Parcel): GoPaymentResultKey {
                return GoPaymentResultKey(
                    resultType = SparRoute.GoPaymentResult.ResultType.valueOf(input.readString()!!),
                    totalPrice = input.readString(),
                    paymentMethodType = input.run { if (readInt() == 0) null else PaymentMethodType.valueOf(readString()!!) },
                    extraInfo = input.readString()
                )
            }

            override fun newArray(size: Int): Array<GoPaymentResultKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
