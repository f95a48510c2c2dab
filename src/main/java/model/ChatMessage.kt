package model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored message (msg_table). type: 0 = the user, 1 = the AI. status: 0 = answering,
 * 1 = done, 2 = failed. helloMsg marks the greeting or a template question.
 */
@Entity(tableName = "msg_table")
data class ChatMessage(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @JvmField @ColumnInfo(name = "session_id") var sessionId: Long = 0,
    @JvmField var type: Int = 0,
    @JvmField var msg: String = "",
    @JvmField var favorite: Boolean = false,
    @JvmField @ColumnInfo(name = "hello_msg") var helloMsg: Boolean = false,
    @JvmField var sort: Int = 0,
    @JvmField var status: Int = 0,
    @JvmField @ColumnInfo(name = "created_at") var createdAt: Long = System.currentTimeMillis(),
    @JvmField @ColumnInfo(name = "updated_at") var updatedAt: Long = System.currentTimeMillis(),
)
