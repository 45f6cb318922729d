// Stand-in for the Datadog Android SDK v1 (com.datadog.android.core.configuration.Configuration), not served here:
// what is tracked and where it is sent (taken and not kept).
package com.datadog.android.core.configuration

import com.datadog.android.DatadogSite
import com.datadog.android.rum.tracking.ViewTrackingStrategy

class Configuration private constructor() {
    class Builder(logsEnabled: Boolean, tracesEnabled: Boolean, crashReportsEnabled: Boolean, rumEnabled: Boolean) {
        fun trackInteractions(): Builder = this

        fun trackBackgroundRumEvents(enabled: Boolean): Builder = this

        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy): Builder = this

        fun useSite(site: DatadogSite): Builder = this

        fun build(): Configuration = Configuration()
    }
}
