/*
 * Checks that a failed report is retried. Sending to the port of a closed server makes the first
 * attempt fail. A new server on that same port then receives the retry once the main looper moves
 * three seconds on.
 */
package app.report

import android.os.Looper
import app.prefs.AppPrefs
import app.prefs.ServerSettings
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.ReportServer
import standin.StandInWorld
import testing.await
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ReportSenderTest {
    @Test
    fun failedReportIsSentAgainThreeSecondsLater() {
        val down = StandInWorld.open()
        val port = down.address.port
        // Stopping the server leaves a known port with nothing listening, so the first request to
        // the base URL fails.
        down.stop(0)
        AppPrefs.getInstance().putString(ServerSettings.KEY_BASE_URL, "http://127.0.0.1:$port")

        val sender = ReportSender("{\"query\":\"hi\"}")
        sender.send()
        await { sender.retryCount == 1 }

        val up = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply { start() }
        val reports = ReportServer.start(up)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await { sender.reported }
        assertEquals(listOf("{\"query\":\"hi\"}"), reports.reports())
        up.stop(0)
    }
}
