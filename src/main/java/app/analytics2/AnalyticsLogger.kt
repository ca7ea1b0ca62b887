/*
 * Passes events to the app-events logger's implicit logging only when the event name contains
 * "gps" (case-sensitive) and the process-wide random draw in the companion enabled logging; every
 * other call is dropped.
 */
package app.analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class AnalyticsLogger(
  context: Context,
) {
  private val analytics: InternalAppEventsLogger

  init {
    this.analytics = InternalAppEventsLogger(context)
  }

  /**
   * A null event name never matches.
   */
  private fun isGpsEvent(event: String?): Boolean = event?.let { it.contains("gps", false) } ?: false

  fun logEvent(
    event: String?,
    bundle: Bundle?,
  ) {
    if (loggingEnabled && isGpsEvent(event)) {
      analytics.logEventImplicitly(event, bundle)
    }
  }

  companion object {
    /**
     * Computed once per process: events are logged only when Random.nextDouble() is at most 0.0001.
     */
    private val loggingEnabled: Boolean = Random.nextDouble() <= 0.0001
  }
}
