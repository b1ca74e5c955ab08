package ru.ralvodex.friendsclub.domain.tickets

import org.threeten.bp.LocalDate
import ru.ralvodex.friendsclub.data.storage.db.models.TicketDB
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketModel
import ru.ralvodex.friendsclub.domain.entities.tickets.TicketType
import ru.ralvodex.friendsclub.domain.entities.toLocalDateTime

/**
 * Absent fields get defaults: empty name and description, status 3, ticket type 0, twelve zeros as
 * number, and today's date when actualEnd is missing.
 */
fun TicketDB.toTicketModel(): TicketModel {
    return TicketModel(
        Id = Id,
        Name = Name ?: "",
        StatusType = StatusType ?: 3,
        // this particular ticket id always gets ticket type 99
        TicketType = if (Id == "FD2C5851-DED4-EB11-A2C0-001DD8BB0525") 99 else
            TicketType ?: 0,
        ActualEnd = ActualEnd?.toLocalDateTime()?.toLocalDate() ?: LocalDate.now(),
        Number = Number ?: "000000000000",
        Description = Description ?: "",
        ImageUrl = ImageUrl,
        TextColor = TextColor,
        SeparatedPartColor = SeparateColor,
        LogoUrl = LogoUrl,
        // The row's own TicketType column shadows the enum here, so the enum is named in full.
        Type = ru.ralvodex.friendsclub.domain.entities.tickets.TicketType.fromName(Type)
    )
}
