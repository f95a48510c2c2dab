package testing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until cond holds (the app's work spans OkHttp, IO and main threads). */
fun await(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
