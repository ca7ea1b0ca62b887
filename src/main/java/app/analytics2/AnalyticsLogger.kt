package app.analytics2

import android.content.Context
import android.os.Bundle
import F4.c_2
import g1.M_2
import K4.r_2

class AnalyticsLogger(
  context: Context,
) {
  private val analytics: M_2

  init {
    this.analytics = M_2(context)
  }

  /**
   * A null event never matches.
   */
  private fun isGpsEvent(event: String?): Boolean = event?.let { r_2.P(it, "gps", false) } ?: false

  fun logEvent(
    event: String?,
    bundle: Bundle?,
  ) {
    if (loggingEnabled && isGpsEvent(event)) {
      analytics.g(event, bundle)
    }
  }

  companion object {
    /**
     * Computed once per process: events are logged only when c_2.a.c() is at most 0.0001.
     */
    private val loggingEnabled: Boolean = c_2.a.c() <= 0.0001
  }
}
