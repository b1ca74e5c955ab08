package ru.ralvodex.friendsclub.data.network.models.orders

import org.threeten.bp.LocalDateTime
import ru.ralvodex.friendsclub.domain.entities.catalog.marketplace.MarketPlaceService

data class GoOrderItemNM(
    val id: Int, // идентификатор модели заказа
    val order_number: String? = null, // номер заказа
    val service_id: MarketPlaceService.ServiceId, // идентификатор сервиса
    val status: StatusNM, // статус
    val datetime_create: LocalDateTime, // время создания заказа
    val datetime_shipping: DateTimeShippingNM? = null, // время отправления
    val estimation: EstimationNM? = null, // оценка
    val estimation_type: String? = null // тип оценки
) {
    data class StatusNM(
        val status_code: Int, // код статуса
        val status_color: String? = null, // цвет статуса
        val status_name: String? = null // название статуса
    )

    /**
     * Both ends are required, while the whole window is optional on the order.
     */
    data class DateTimeShippingNM(
        val start_date: LocalDateTime,
        val end_date: LocalDateTime
    )
}
