package message;

import model.ChatMessage;

/** Messages the chat shows without a server answer. */
public final class MessageUtils {
    /** The chat's greeting: an answer row (type 1), done, marked as the greeting. */
    public static ChatMessage convertGreetingMessage(String text) {
        ChatMessage message = new ChatMessage();
        message.type = 1;
        message.msg = text;
        message.helloMsg = true;
        message.status = 1;
        return message;
    }
}
