package app.chat;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.w0_2;

import app.ads.parser.ResponseDecryptor;
import app.billing.BillingManager;
import app.json.BaseJsonArray;
import app.report.ReportHelper;

import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.ai.chat.gpt.aichat.basic.report.self.param.RequestParam;
import com.ai.chat.gpt.aichat.data.bean.ChatResponse;

import adsconfig.AdsConfigParser;
import analytics.AnalyticsHub;
import analytics.ChatResult;
import answers.AnswerState;
import checks.Checks;
import common.Prefs;
import common.TimeConstants;
import coroutines.CoroutineBuildersKt;
import dispatch.DispatcherHolder;
import logging.DebugLog;
import remote.AdPrefs;
import updates.AnswerUpdateBlock;

import java.io.IOException;

import http.HttpBody;
import http.HttpCallback;
import http.HttpResponse;
import httpcall.HttpCall;

import org.json.JSONObject;

/**
 * Handles the reply to one ask request. startTime is the send time in milliseconds, and
 * requestParam is filled in and sent as a report on every outcome.
 */
public final class AskCallback implements HttpCallback {

    public final ChatViewModel viewModel;

    public final long startTime;

    public final RequestParam requestParam;

    public AskCallback(ChatViewModel chatViewModel, long startTime, RequestParam requestParam) {
        this.viewModel = chatViewModel;
        this.startTime = startTime;
        this.requestParam = requestParam;
    }

    @Override
    public void onFailure(HttpCall call, IOException e) {
        try {
            Checks.checkParameter(call, "call");
            e.printStackTrace();
            DebugLog.log("on ask failed = " + e.getMessage());
            ChatViewModel chatViewModel = this.viewModel;
            AnswerState answerState = new AnswerState();
            e0_2<AnswerState> answerLive = chatViewModel.answerLive;
            answerLive.k(answerState);
            chatViewModel.loadingLive.k(Boolean.FALSE);
            String errorText = chatViewModel.errorText;
            // The true first argument sets this save apart from saveConversation, which always
            // passes false. errorText is stored with type 1 and status 2.
            CoroutineBuildersKt.launch(w0_2.k(chatViewModel), null, new SaveHistoryAction(true, chatViewModel, errorText, 1, 2, false, null), 3);
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = this.startTime;
            androidx.window.layout.d_2.g(false, -1, currentTimeMillis - startTime);
            RequestParam requestParam = this.requestParam;
            requestParam.setQueryResul("0");
            requestParam.setErrorMsg(e.getMessage());
            requestParam.setAnswer("");
            int timeUnit = TimeConstants.TIME_UNIT;
            // Whole seconds since the request, so 4500 ms gives "4". abs keeps a backward clock
            // change from giving a negative value.
            requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
            ReportHelper.sendReport(requestParam);
            JSONObject event = new JSONObject();
            String message = e.getMessage();
            boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
            int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
            int quota = Prefs.getInstance().getInt("key_current_credits", defaultCredits);
            // A null message is replaced, and long ones are clipped to 200 characters before going
            // to analytics.
            String clipMsg = message == null ? "on ask failed" : message;
            String mode = hasSavedPurchases ? "pro" : "free";
            CharSequence reason = clipMsg;
            if (clipMsg.length() > 200) {
                reason = clipMsg.subSequence(0, 200);
            }
            event.put("mode", mode);
            event.put("quota", quota);
            event.put("reason", reason);
            ThinkingAnalyticsSDK sdk = AnalyticsHub.sdk;
            AnalyticsHub.EventTracker.track("qa_failed", event);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        long startTime = this.startTime;
        ChatViewModel chatViewModel = this.viewModel;
        RequestParam requestParam = this.requestParam;
        try {
            try {
                HttpBody body = response.body;
                // A missing body is treated as an empty string rather than failing.
                String string = body != null ? body.readString() : null;
                if (string == null) {
                    string = "";
                }
                DebugLog.log("on ask success = ".concat(string));
                String decrypted = ResponseDecryptor.decrypt(chatViewModel.apiHost, chatViewModel.apiKey, string);
                DebugLog.log("on ask success = " + decrypted);
                ChatResponse chatResponse = (ChatResponse) BaseJsonArray.fromJson(ChatResponse.class, decrypted);
                // Marked failed until the code-0 branch sets it to "1". The error field records
                // the code and message even on success.
                requestParam.setQueryResul("0");
                requestParam.setErrorMsg("code=" + chatResponse.getCode() + ",msg=" + chatResponse.getMessage());
                int timeUnit = TimeConstants.TIME_UNIT;
                requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
                boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
                int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
                int currentCredits = Prefs.getInstance().getInt("key_current_credits", defaultCredits);
                // Read before the code check, so a null data object fails for any code and the
                // reply ends in the catch branch.
                String answer = chatResponse.getData().getAnswer();
                Checks.checkExpression(answer, "chatResponse.data.answer");
                // ChatResult gets the credit count from before this answer's own decrement below.
                ChatResult result = new ChatResult(currentCredits, answer, hasSavedPurchases);
                kotlinx.coroutines.scheduling.c_2 defaultScheduler = DispatcherHolder.DEFAULT;
                CoroutineBuildersKt.launch(AdsConfigParser.createScope(kotlinx.coroutines.internal.l_2.a), null, new AnswerUpdateBlock(result, null), 3);
                long elapsed = System.currentTimeMillis() - startTime;
                androidx.window.layout.d_2.g(true, chatResponse.getCode(), elapsed);
                int code = chatResponse.getCode();
                e0_2<AnswerState> answerLive = chatViewModel.answerLive;
                if (code == 0) {
                    answerLive.k(new AnswerState(1, chatResponse.getData().getAnswer()));
                    chatViewModel.currentConversation.setAnswer(chatResponse.getData().getAnswer());
                    chatViewModel.conversations.add(chatViewModel.currentConversation);
                    requestParam.setQueryResul("1");
                    requestParam.setAnswer(chatResponse.getData().getAnswer());
                    String answer2 = chatResponse.getData().getAnswer();
                    Checks.checkExpression(answer2, "chatResponse.data.answer");
                    ChatViewModel.saveConversation(chatViewModel, answer2, 1, 1, false);
                    String answer3 = chatResponse.getData().getAnswer();
                    Checks.checkExpression(answer3, "chatResponse.data.answer");
                    ChatViewModel.speak(chatViewModel, answer3);
                    // One credit is spent only on a code-0 answer. The count is re-read from
                    // prefs, so 20 stored becomes 19.
                    int defaultCredits2 = AdPrefs.getInstance().getInt("key_default_credits", 20);
                    int remainingCredits = Prefs.getInstance().getInt("key_current_credits", defaultCredits2) - 1;
                    Prefs.getInstance().putInt(remainingCredits, "key_current_credits");
                    chatViewModel.doneLive.k(Boolean.TRUE);
                } else {
                    answerLive.k(new AnswerState());
                    requestParam.setAnswer(chatResponse.getData().getAnswer());
                    ChatViewModel.saveConversation(chatViewModel, chatViewModel.errorText, 1, 2, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                chatViewModel.answerLive.k(new AnswerState());
                ChatViewModel.saveConversation(chatViewModel, chatViewModel.errorText, 1, 2, false);
                long elapsedOnError = System.currentTimeMillis() - startTime;
                // Any decrypt, parse or data failure lands here. It is reported with -2 here and
                // with code=-1 in the error message.
                androidx.window.layout.d_2.g(true, -2, elapsedOnError);
                requestParam.setQueryResul("0");
                requestParam.setErrorMsg("code=-1,msg=" + e.getMessage());
                requestParam.setAnswer("");
                int timeUnit = TimeConstants.TIME_UNIT;
                requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
            }
        } finally {
            // Runs on every path, so loading is always cleared and the report always sent, even
            // when an Error escapes.
            chatViewModel.loadingLive.k(Boolean.FALSE);
            ReportHelper.sendReport(requestParam);
        }
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
