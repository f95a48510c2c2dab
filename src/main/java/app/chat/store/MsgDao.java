package app.chat.store;

import gh.d_2;
import model.ChatMessage;

public interface MsgDao {
    /**
     * The implementation writes with INSERT OR REPLACE, so a reused non-zero id overwrites that
     * row.
     */
    Object insertMsg(ChatMessage chatMessage, d_2<? super Long> continuation);
}
