package app.fetch;

import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs the ads config; the result is the response body, empty when the server does not answer 2xx.
 */
public final class ConfigFetchTask implements Callable<String> {
    public final String url;
    public final OkHttpClient client;

    public ConfigFetchTask(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    @Override
    public String call() throws Exception {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            return response.body().string();
        }
    }
}
