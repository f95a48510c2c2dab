package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored chat session (session_table); firstMsg is the text shown for it in the history. */
@Entity(tableName = "session_table")
data class ChatItem(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @JvmField var name: String = "",
    @JvmField @ColumnInfo(name = "first_msg") var firstMsg: String = "",
    @JvmField var favorite: Boolean = false,
    @JvmField var sort: Int = 0,
    @JvmField @ColumnInfo(name = "created_at") var createdAt: Long = System.currentTimeMillis(),
    @JvmField @ColumnInfo(name = "updated_at") var updatedAt: Long = System.currentTimeMillis(),
)
