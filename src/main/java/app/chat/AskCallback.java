/*
 * Handles the outcome of one ask request made with OkHttp, updating the chat view model and
 * sending usage reports. On a transport failure it posts an empty answer state, stops loading,
 * saves errorText as history, and reports stats, the request record and a qa_failed event. On a
 * reply it decrypts the body with the view model's key and iv and parses a ChatResponse. For code
 * 0 it posts and speaks the answer, stores the conversation and spends one credit; other codes and
 * any exception save errorText instead. Both paths turn loading off and send the request record.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.ads.parser.ResponseDecryptor;
import app.billing.BillingManager;
import com.alibaba.fastjson.JSON;
import app.report.ReportHelper;


import com.ai.chat.gpt.aichat.basic.report.self.param.RequestParam;
import com.ai.chat.gpt.aichat.data.bean.ChatResponse;

import analytics.AnalyticsHub;
import analytics.AnswerEvent;
import analytics.AskStats;
import answers.AnswerState;
import app.prefs.AppPrefs;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import logging.DebugLog;
import prefs.AdPrefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class AskCallback implements Callback {

    public final ChatViewModel viewModel;

    /**
     * Milliseconds from System.currentTimeMillis taken when the request was sent; every elapsed
     * time and wait time below is measured from it.
     */
    public final long startTime;

    public final RequestParam requestParam;

    public AskCallback(ChatViewModel chatViewModel, long startTime, RequestParam requestParam) {
        this.viewModel = chatViewModel;
        this.startTime = startTime;
        this.requestParam = requestParam;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The body is wrapped because org.json's JSONObject.put declares the checked
        // JSONException, which onFailure cannot declare; rethrow passes it on unchanged.
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            e.printStackTrace();
            DebugLog.log("on ask failed = " + e.getMessage());
            ChatViewModel chatViewModel = this.viewModel;
            AnswerState answerState = new AnswerState();
            MutableLiveData<AnswerState> answerLive = chatViewModel.answerLive;
            // postValue is needed because OkHttp runs callbacks off the main thread, where
            // LiveData.setValue is not allowed.
            answerLive.postValue(answerState);
            chatViewModel.loadingLive.postValue(Boolean.FALSE);
            String errorText = chatViewModel.errorText;
            // Saves the error text as history by launching SaveHistoryAction directly with true as
            // its first argument, where saveConversation passes false; the 1 and 2 match the
            // response error paths.
            BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveHistoryAction(true, chatViewModel, errorText, 1, 2, false).run(continuation));
            long currentTimeMillis = System.currentTimeMillis();
            long startTime = this.startTime;
            // -1 marks a transport failure in the stats; onResponse reports the server code
            // instead, or -2 when handling the reply throws.
            AskStats.report(false, -1, currentTimeMillis - startTime);
            RequestParam requestParam = this.requestParam;
            requestParam.setQueryResul("0");
            requestParam.setErrorMsg(e.getMessage());
            requestParam.setAnswer("");
            // Whole seconds: sent at 1000 ms and failed at 3700 ms gives 2700 / 1000 = 2, since
            // integer division truncates.
            requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
            ReportHelper.sendReport(requestParam);
            JSONObject event = new JSONObject();
            String message = e.getMessage();
            boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
            // Credits fall back to key_default_credits, and that to 20, when nothing is stored.
            int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
            int quota = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits);
            String clipMsg = message == null ? "on ask failed" : message;
            String mode = hasSavedPurchases ? "pro" : "free";
            CharSequence reason = clipMsg;
            // A 250-character message is cut to its first 200 characters; a null message has
            // already become the fixed text above.
            if (clipMsg.length() > 200) {
                reason = clipMsg.subSequence(0, 200);
            }
            event.put("mode", mode);
            event.put("quota", quota);
            event.put("reason", reason);
            AnalyticsHub.EventTracker.track("qa_failed", event);
        } catch (Throwable thrown) {
            // rethrow's return type only lets this compile as a throw; the call throws inside and
            // never returns.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        long startTime = this.startTime;
        ChatViewModel chatViewModel = this.viewModel;
        RequestParam requestParam = this.requestParam;
        try {
            // The inner try covers reading, decrypting, parsing and applying the reply; the outer
            // finally clears loading and sends the report even when something escapes the catch.
            try {
                ResponseBody body = response.body();
                // A missing body or a null string becomes empty text and still goes on to
                // decryption.
                String string = body != null ? body.string() : null;
                if (string == null) {
                    string = "";
                }
                DebugLog.log("on ask success = ".concat(string));
                // key and iv are read from the view model when the reply arrives, not when the
                // request was sent.
                String decrypted = ResponseDecryptor.decrypt(chatViewModel.key, chatViewModel.iv, string);
                DebugLog.log("on ask success = " + decrypted);
                ChatResponse chatResponse = JSON.parseObject(decrypted, ChatResponse.class);
                // Marked as failed first; only the code 0 branch raises it to 1, so every other
                // outcome reports 0.
                requestParam.setQueryResul("0");
                // Recorded even on success, e.g. code 0 with message ok gives code=0,msg=ok.
                requestParam.setErrorMsg("code=" + chatResponse.getCode() + ",msg=" + chatResponse.getMessage());
                requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
                boolean hasSavedPurchases = BillingManager.getInstance().hasSavedPurchases();
                int defaultCredits = AdPrefs.getInstance().getInt("key_default_credits", 20);
                int currentCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits);
                // Read before the code is checked, so a reply without data or with a null answer
                // fails here and takes the catch path, whatever its code.
                String answer = chatResponse.getData().getAnswer();
                Intrinsics.checkNotNullExpressionValue(answer, "chatResponse.data.answer");
                // AnswerEvent gets the credit count from before this answer's own decrement below.
                AnswerEvent result = new AnswerEvent(currentCredits, answer, hasSavedPurchases);
                // Tracked on a new main-dispatcher scope rather than viewModelScope, so clearing
                // the view model does not cancel it.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> result.trackEvent(continuation));
                long elapsed = System.currentTimeMillis() - startTime;
                AskStats.report(true, chatResponse.getCode(), elapsed);
                int code = chatResponse.getCode();
                MutableLiveData<AnswerState> answerLive = chatViewModel.answerLive;
                // Only code 0 counts as an answer; any other code posts the empty state and saves
                // errorText instead.
                if (code == 0) {
                    answerLive.postValue(new AnswerState(1, chatResponse.getData().getAnswer()));
                    chatViewModel.currentConversation.setAnswer(chatResponse.getData().getAnswer());
                    // currentConversation, now holding its answer, joins the list that
                    // recentContext draws request context from.
                    chatViewModel.conversations.add(chatViewModel.currentConversation);
                    requestParam.setQueryResul("1");
                    requestParam.setAnswer(chatResponse.getData().getAnswer());
                    String answer2 = chatResponse.getData().getAnswer();
                    Intrinsics.checkNotNullExpressionValue(answer2, "chatResponse.data.answer");
                    ChatViewModel.saveConversation(chatViewModel, answer2, 1, 1, false);
                    String answer3 = chatResponse.getData().getAnswer();
                    Intrinsics.checkNotNullExpressionValue(answer3, "chatResponse.data.answer");
                    ChatViewModel.speak(chatViewModel, answer3);
                    int defaultCredits2 = AdPrefs.getInstance().getInt("key_default_credits", 20);
                    // Reads the stored credits again and stores one less: 5 becomes 4, and with
                    // nothing stored the default 20 becomes 19.
                    int remainingCredits = AppPrefs.getInstance().getInt("key_current_credits", defaultCredits2) - 1;
                    AppPrefs.getInstance().putInt(remainingCredits, "key_current_credits");
                    // doneLive is posted only on this success path.
                    chatViewModel.doneLive.postValue(Boolean.TRUE);
                } else {
                    answerLive.postValue(new AnswerState());
                    requestParam.setAnswer(chatResponse.getData().getAnswer());
                    ChatViewModel.saveConversation(chatViewModel, chatViewModel.errorText, 1, 2, false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                chatViewModel.answerLive.postValue(new AnswerState());
                ChatViewModel.saveConversation(chatViewModel, chatViewModel.errorText, 1, 2, false);
                long elapsedOnError = System.currentTimeMillis() - startTime;
                AskStats.report(true, -2, elapsedOnError);
                requestParam.setQueryResul("0");
                requestParam.setErrorMsg("code=-1,msg=" + e.getMessage());
                requestParam.setAnswer("");
                requestParam.setQueryWaitTime(String.valueOf(Math.abs(System.currentTimeMillis() - startTime) / 1000));
            }
        } finally {
            chatViewModel.loadingLive.postValue(Boolean.FALSE);
            // Sent once per response, after whichever path ran has filled in the record's fields.
            ReportHelper.sendReport(requestParam);
        }
    }

    // Rethrows any throwable unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is demanded; the
        // cast is not checked at runtime, so nothing wraps the exception.
        throw (T) thrown;
    }
}
