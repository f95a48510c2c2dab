package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Creates Handlers whose posted messages are asynchronous. On Android P and later this uses
 * `Handler.createAsync`; on older releases it calls the hidden constructor with the `async`
 * flag set to `true`, falling back to a plain Handler when that constructor is missing.
 */
object AsyncHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Builds the main-thread dispatcher eagerly; any failure is swallowed.
        runCatching {
            createAsyncHandler(Looper.getMainLooper()).asCoroutineDispatcher()
        }
    }

    /**
     * Creates asynchronous handler without a callback.
     */
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler {
        // Reflection calls the static createAsync, so the receiver passed to invoke is null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod(
                    "createAsync",
                    Looper::class.java
                )
                .invoke(null, looper) as Handler
        } else {
            try {
                val ctor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType
                )
                // The callback is null and true sets the async flag.
                ctor.newInstance(looper, null, true)
            } catch (ignored: NoSuchMethodException) {
                // Without the hidden constructor the Handler posts ordinary synchronous messages.
                Handler(looper)
            }
        }
    }
}
