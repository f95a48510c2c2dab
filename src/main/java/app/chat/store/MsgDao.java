/*
 * Declares one suspending insert of a chat message that yields its row id.
 */
package app.chat.store;

import kotlin.coroutines.Continuation;
import model.ChatMessage;

public interface MsgDao {
    Object insertMsg(ChatMessage chatMessage, Continuation<? super Long> continuation);
}
