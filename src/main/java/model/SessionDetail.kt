package model

import androidx.room.Embedded
import androidx.room.Relation

/** A session with its messages. */
data class SessionDetail(
    @JvmField @Embedded val session: ChatItem,
    @JvmField @Relation(parentColumn = "id", entityColumn = "session_id") val messages: List<ChatMessage>,
)
