package analytics

import org.json.JSONObject

/** The analytics event of one answer received: the credits before it, the answer, the plan. */
class AnswerEvent(private val credits: Int, private val answer: String, private val vip: Boolean) {
    suspend fun trackEvent() {
        AnalyticsHub.EventTracker.track("qa_answer", JSONObject().apply {
            put("mode", if (vip) "pro" else "free")
            put("quota", credits)
            put("answer", answer)
        })
    }
}
