package app.history

import app.chat.store.MsgDao
import app.chat.store.SessionDao
import kotlinx.coroutines.flow.Flow
import model.ChatItem
import model.ChatMessage
import model.SessionDetail

/** The chat history: sessions and their messages, over the Room DAOs. */
@Suppress("UNCHECKED_CAST")
class HistoryRepository(@JvmField val chatDao: SessionDao, private val msgDao: MsgDao) {
    /** Every session, oldest first. */
    @JvmField
    val recentSessions: Flow<List<ChatItem>> = chatDao.observeSessionsByCreatedAsc() as Flow<List<ChatItem>>

    /** Every session with its messages, the last updated first. */
    @JvmField
    val sessionSummaries: Flow<List<SessionDetail>> = chatDao.observeRecent() as Flow<List<SessionDetail>>

    /** Every session, the last updated first. */
    @JvmField
    val allSessions: Flow<List<ChatItem>> = chatDao.getAll() as Flow<List<ChatItem>>

    suspend fun insertSession(session: ChatItem): Long = chatDao.insertSession(session)

    suspend fun deleteSession(session: ChatItem) = chatDao.deleteSession(session)

    /** Blocking: call it off the main thread. */
    fun updateSession(session: ChatItem) = chatDao.updateSession(session)

    suspend fun insertMessage(message: ChatMessage): Long = msgDao.insertMsg(message)

    /** Blocking: call it off the main thread. */
    fun getSession(id: Long): ChatItem? = chatDao.getSession(id)

    /** Blocking: call it off the main thread. */
    fun getSessionDetail(id: Long): SessionDetail? = chatDao.getSessionWithMsgs(id)
}
