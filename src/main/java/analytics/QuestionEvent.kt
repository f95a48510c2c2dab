package analytics

import org.json.JSONObject

/** The analytics event of one question asked: the credits left, the question with its context, the plan. */
class QuestionEvent(private val credits: Int, private val question: String, private val vip: Boolean) {
    suspend fun trackEvent() {
        AnalyticsHub.EventTracker.track("qa_question", JSONObject().apply {
            put("mode", if (vip) "pro" else "free")
            put("quota", credits)
            put("question", question)
        })
    }
}
