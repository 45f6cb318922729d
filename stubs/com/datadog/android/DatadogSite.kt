// Stand-in for the Datadog Android SDK v1 (com.datadog.android.DatadogSite), not served here: the sites data goes to.
package com.datadog.android

enum class DatadogSite {
    US1
}
