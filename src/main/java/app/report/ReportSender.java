/*
 * Posts one JSON payload to the report endpoint with OkHttp and retries failed attempts on the
 * main looper. send enqueues the call; onFailure bumps retryCount and posts a delayed message
 * whose handler calls send again. Any HTTP response, or running out of retries, sets reported, so
 * further send calls do nothing. The OkHttp client is shared through HttpClientHolder.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.prefs.ServerSettings;

import http.HttpClientHolder;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class ReportSender implements Handler.Callback {
    public static final MediaType JSON_MEDIA_TYPE;

    /**
     * Bound to the main looper with this object as callback, so delayed retry messages reach
     * handleMessage on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this);
    public final OkHttpClient client;
    public final String json;
    public int retryCount;
    public boolean reported;

    static {
        JSON_MEDIA_TYPE = MediaType.Companion.get("application/json; charset=utf-8");
    }

    public ReportSender(String json) {
        // the shared client is created on first use
        if (HttpClientHolder.client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.readTimeout(30L, unit);
            builder.writeTimeout(30L, unit);
            builder.connectTimeout(30L, unit);
            // NO_PROXY makes the shared client connect directly, ignoring any proxy set on the
            // device.
            builder.proxy(Proxy.NO_PROXY);
            HttpClientHolder.client = builder.build();
        }
        OkHttpClient sharedClient = HttpClientHolder.client;
        Intrinsics.checkNotNull(sharedClient);
        this.client = sharedClient;
        this.json = json;
        this.retryCount = 0;
        this.reported = false;
    }

    public final void send() {
        // At most three requests go out, at retryCount 0, 1 and 2; once reported is set or the
        // count reaches 3, the call does nothing.
        if (!this.reported && this.retryCount < 3) {
            DebugLog.log("report action url = https://collector.example/report.php json = " + json);
            RequestBody body = RequestBody.Companion.create(json, JSON_MEDIA_TYPE);
            Request.Builder builder = new Request.Builder();
            // The literal address is passed through ServerSettings.url before it is used.
            builder.url(ServerSettings.url("https://collector.example/report.php"));
            builder.method("POST", body);
            Request request = builder.build();
            OkHttpClient okHttpClient = this.client;
            okHttpClient.getClass();
            FirebasePerfOkHttpClient.enqueue(okHttpClient.newCall(request), new Callback() {
                @Override // okhttp3.Callback
                public final void onResponse(Call call, Response response) {
                    try {
                        DebugLog.log("report action success retry = " + ReportSender.this.retryCount + " response = " + response.code());
                        // Any response counts as delivered, whatever its status code, so no retry
                        // follows an error status.
                        if (!ReportSender.this.reported) {
                            ReportSender.this.reported = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override // okhttp3.Callback
                public final void onFailure(Call call, IOException error) {
                    error.printStackTrace();
                    try {
                        DebugLog.log("report action error retry = " + ReportSender.this.retryCount + " msg = " + error.getMessage());
                        if (ReportSender.this.retryCount < 3) {
                            // retry later on the main looper, waiting longer each time
                            ReportSender.this.retryCount = ReportSender.this.retryCount + 1;
                            // The delay grows by 3000 ms per attempt. After the first failure the
                            // count becomes 1 and the sender waits 3 s; after the second it
                            // becomes 2 and waits 6 s. After a third failure it becomes 3, and the
                            // message fired 9 s later finds send refusing to run.
                            ReportSender.this.handler.sendEmptyMessageDelayed(2688, ((long) ReportSender.this.retryCount) * 3000);
                            return;
                        }
                        // Reached only when the count is already 3, which marks the sender
                        // finished.
                        if (!ReportSender.this.reported) {
                            ReportSender.this.reported = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        if (message.what == 2688) {
            DebugLog.log("report action retry index = " + this.retryCount);
            send();
        }
        // Returning false lets the Handler's own handleMessage run as well after this one.
        return false;
    }
}
