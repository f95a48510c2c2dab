package app.history

import app.chat.store.MsgDao
import app.chat.store.SessionDao
import kotlinx.coroutines.flow.Flow
import model.ChatItem
import model.ChatMessage
import model.SessionDetail

/** The chat history: sessions and their messages, over the Room DAOs. */
@Suppress("UNCHECKED_CAST")
class HistoryRepository(@JvmField val sessionDao: SessionDao, private val msgDao: MsgDao) {
    /** Every session, oldest first. */
    @JvmField
    val recentSessions: Flow<List<ChatItem>> = sessionDao.observeSessionsByCreatedAsc() as Flow<List<ChatItem>>

    /** Every session with its messages, the last updated first. */
    @JvmField
    val sessionDetails: Flow<List<SessionDetail>> = sessionDao.observeRecent() as Flow<List<SessionDetail>>

    /** Every session, the last updated first. */
    @JvmField
    val allSessions: Flow<List<ChatItem>> = sessionDao.getAll() as Flow<List<ChatItem>>

    suspend fun insertSession(session: ChatItem): Long = sessionDao.insertSession(session)

    suspend fun deleteSession(session: ChatItem) = sessionDao.deleteSession(session)

    /** Blocking: call it off the main thread. */
    fun updateSession(session: ChatItem) = sessionDao.updateSession(session)

    suspend fun insertMessage(message: ChatMessage): Long = msgDao.insertMsg(message)

    /** Blocking: call it off the main thread. */
    fun getSession(id: Long): ChatItem? = sessionDao.getSession(id)

    /** Blocking: call it off the main thread. */
    fun getSessionDetail(id: Long): SessionDetail? = sessionDao.getSessionWithMsgs(id)
}
