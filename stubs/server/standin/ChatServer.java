/*
 * Stand-in for the app's chat server (POST /chat_new of both chat screens). It reads the request
 * {query, conversation:[{question, answer}]} and replies {code, message, data:{answer}} encrypted
 * as the app expects (StandInWorld). There is no language model: the answer is derived from the
 * question and the context it receives. An empty question gets code 1.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatServer {
    /** The server it is registered on. */
    public final HttpServer server;
    /** How long each reply waits, as a network would; 0 by default. */
    public volatile long delayMs;
    /** The request bodies received, in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private ChatServer(HttpServer server) {
        this.server = server;
    }

    /** Registers /chat_new on the server. */
    public static ChatServer start(HttpServer server) {
        ChatServer chat = new ChatServer(server);
        server.createContext("/chat_new", exchange -> {
            String body = StandInWorld.readBody(exchange);
            chat.requests.add(body);
            try {
                Thread.sleep(chat.delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            StandInWorld.reply(exchange, 200, StandInWorld.encrypt(answer(body)));
        });
        return chat;
    }

    /** Opens its own server (StandInWorld.open()) and registers /chat_new on it. */
    public static ChatServer start() throws IOException {
        return start(StandInWorld.open());
    }

    static String answer(String body) {
        JSONObject request = JSON.parseObject(body);
        String query = request.getString("query");
        JSONObject reply = new JSONObject();
        JSONObject data = new JSONObject();
        if (query == null || query.trim().isEmpty()) {
            reply.put("code", 1);
            reply.put("message", "empty query");
            data.put("answer", "");
        } else {
            StringBuilder answer = new StringBuilder("You asked: \"").append(query.trim()).append("\".");
            JSONArray context = request.getJSONArray("conversation");
            if (context != null && !context.isEmpty()) {
                answer.append(" Before that you asked:");
                for (int i = 0; i < context.size(); i++) {
                    answer.append(i == 0 ? " \"" : "; \"").append(context.getJSONObject(i).getString("question")).append("\"");
                }
                answer.append(".");
            }
            reply.put("code", 0);
            reply.put("message", "ok");
            data.put("answer", answer.toString());
        }
        reply.put("data", data);
        return reply.toJSONString();
    }
}
