package http;

import okhttp3.OkHttpClient;

/** The OkHttp client the reports share, created by the first ReportSender. */
public final class HttpClientHolder {
    public static OkHttpClient client;
}
