/*
 * Declares the session operations: suspending insert and delete, blocking update and single
 * lookups, and Flows that re-emit session lists, some with their messages.
 */
package app.chat.store;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.ChatItem;
import model.SessionDetail;

public interface SessionDao {
    Object insertSession(ChatItem chatItem, Continuation<? super Long> continuation);

    void updateSession(ChatItem chatItem);

    Object deleteSession(ChatItem chatItem, Continuation<? super Unit> continuation);

    Flow getAll();

    SessionDetail getSessionWithMsgs(long sessionId);

    Flow observeSessionsByCreatedAsc();

    Flow observeRecent();

    ChatItem getSession(long id);
}
