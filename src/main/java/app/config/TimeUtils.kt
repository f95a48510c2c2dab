package app.config

/** Time helpers of the reports. */
object TimeUtils {
    /** Whole units (of unitMs milliseconds) since start, whichever way the clock moved. */
    fun elapsed(unitMs: Long, start: Long): Long = Math.abs(System.currentTimeMillis() - start) / unitMs
}
