/*
 * Fixed settings for an anniversary promotion: a date window, a Filter limited to that window with
 * no partner restriction, a sum, a sale id, and a link made by serializing a LinkData to JSON with
 * Moshi. uniqueAnniversaryNumber turns a purchase's sum and bonus into an eight-character code.
 */
package ru.ralvodex.friendsclub.domain.entities.history.anniversary

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.domain.entities.LinkData
import ru.ralvodex.friendsclub.domain.entities.history.filter.Filter
import ru.ralvodex.friendsclub.domain.entities.history.filter.Period

object Anniversary {
    val campainStart: LocalDate = LocalDate.of(2019, 11, 28)
    val campainEnd: LocalDate = LocalDate.of(2020, 1, 30)
    val filter = Filter(
        period = Period.Concrete,
        concretePeriodStart = campainStart,
        concretePeriodEnd = campainEnd,
        partnerIds = emptySet()
    )

    val sum = 1000
    val saleId = "2F94BD16-710C-EA11-A2BD-001DD8BB0525".lowercase()
    private val data = LinkData("promo/id/$saleId", mapOf())
    val link: String = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter<LinkData>(
        LinkData::class.java
    ).toJson(data)

    // First five digits of the sum in hundredths followed by the first three digits of the bonus in hundredths
    fun uniqueAnniversaryNumber(summ: Double, bonus: Double): String {
        // Example: sum 123.45 and bonus 7.5 give "12345" + "750" = "12345750"; sum 1.5 pads to
        // "00150", while 1234.56 becomes 123456 and is cut to "12345".
        return (summ * 100).toInt().toString().padStart(5, '0').substring(0, 5) +
                (bonus * 100).toInt().toString().padStart(3, '0').substring(0, 3)
    }
}
