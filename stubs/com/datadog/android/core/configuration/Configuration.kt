// Stand-in for the Datadog Android SDK v1 (com.datadog.android.core.configuration.Configuration), not served here:
// what is tracked and where it is sent.
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ViewTrackingStrategy

data class Configuration(
    val logsEnabled: Boolean,
    val tracesEnabled: Boolean,
    val crashReportsEnabled: Boolean,
    val rumEnabled: Boolean,
    val trackInteractions: Boolean,
    val trackBackgroundRumEvents: Boolean,
    val viewTrackingStrategy: ViewTrackingStrategy?,
    val site: DatadogSite
) {
    class Builder(
        private val logsEnabled: Boolean,
        private val tracesEnabled: Boolean,
        private val crashReportsEnabled: Boolean,
        private val rumEnabled: Boolean
    ) {
        private var trackInteractions = false
        private var trackBackgroundRumEvents = false
        private var viewTrackingStrategy: ViewTrackingStrategy? = null
        private var site = DatadogSite.US1

        fun trackInteractions(): Builder = apply { trackInteractions = true }

        fun trackBackgroundRumEvents(enabled: Boolean): Builder = apply { trackBackgroundRumEvents = enabled }

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder = apply { viewTrackingStrategy = strategy }

        fun useSite(site: DatadogSite): Builder = apply { this.site = site }

        fun build(): Configuration = Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled,
            trackInteractions, trackBackgroundRumEvents, viewTrackingStrategy, site)
    }
}
