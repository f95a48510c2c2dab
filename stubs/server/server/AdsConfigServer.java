/*
 * Stand-in for the app's ads-config server (its URL is hidden in the app; AdsConfigUrl.get() points at
 * <base URL>/ads/config instead): serves the ads config that AdsConfigLoader stores and AdManager
 * parses, on 127.0.0.1 at a free port. Its slots start, enter, home, chat and reward use AdMob,
 * Audience Network and TopOn units. It counts the requests it answers.
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdsConfigServer {
    public static final String PATH = "/ads/config";
    public static final String CONFIG = "{\"max_ad_clicks\":3,\"ads_interval\":2,\"default_credits\":10,\"reward_credits\":3,"
            + "\"ads_start_session\":2,\"free_context\":2,\"sub_promote\":0,\"sub_default\":\"\",\"sub_list\":[\"subs.week.premium\",\"subs.month.premium\",\"subs.year\",\"pro.lifetime\"],"
            + "\"query_timeout\":90,\"min_version\":110,\"suggest_version\":110,\"content_ads\":\"\",\"ads\":["
            + slot("start", 0, 1, unit("admob", "open", "srv-admob-start-open"), unit("topon", "int", "srv-topon-start-int"))
            + "," + slot("enter", 0, 1, unit("admob", "int", "srv-admob-enter-int"), unit("fb", "int", "srv-fb-enter-int"),
                    unit("topon", "int", "srv-topon-enter-int"))
            + "," + slot("home", 1, 4, unit("fb", "adv_nav", "srv-fb-home-native"), unit("admob", "adv_nav", "srv-admob-home-native"))
            + "," + slot("chat", 0, 1, unit("topon", "adv_nav", "srv-topon-chat-native"), unit("admob", "adv_nav", "srv-admob-chat-native"))
            + "," + slot("reward", 0, 1, unit("topon", "reward", "srv-topon-reward-video"))
            + "]}";

    public final HttpServer server;
    public final AtomicInteger requests = new AtomicInteger();
    /** The config it answers with; a test may change it. */
    public volatile String config = CONFIG;

    private AdsConfigServer(HttpServer server) {
        this.server = server;
    }

    private static String slot(String place, int cacheMode, int style, String... units) {
        return "{\"place\":\"" + place + "\",\"enable\":1,\"cache_mode\":" + cacheMode + ",\"style\":" + style
                + ",\"units\":[" + String.join(",", units) + "]}";
    }

    private static String unit(String platform, String type, String id) {
        return "{\"platform\":\"" + platform + "\",\"type\":\"" + type + "\",\"id\":\"" + id + "\"}";
    }

    public static AdsConfigServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AdsConfigServer adsServer = new AdsConfigServer(http);
        http.createContext(PATH, exchange -> {
            adsServer.requests.incrementAndGet();
            byte[] body = adsServer.config.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return adsServer;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
