package androidx.window.layout

import android.app.Activity
import androidx.core.util.Consumer
import executor.DirectExecutor
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Converts the callback based WindowLayoutInfo API to [Flow]
 */
internal fun windowLayoutInfo(
    tracker: WindowInfoTrackerImpl,
    activity: Activity
): Flow<WindowLayoutInfo> = flow {
    // With DROP_OLDEST, trySend never fails, so a slow collector keeps the newest of up to 10
    // buffered updates.
    val channel = Channel<WindowLayoutInfo>(
        capacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val layoutInfoListener = Consumer<WindowLayoutInfo> { info -> channel.trySend(info) }

    tracker.windowBackend.registerLayoutChangeCallback(activity, DirectExecutor(), layoutInfoListener)
    try {
        for (info in channel) {
            emit(info)
        }
    } finally {
        // Runs on cancellation too, so the callback never outlives the collector.
        tracker.windowBackend.unregisterLayoutChangeCallback(layoutInfoListener)
    }
}
