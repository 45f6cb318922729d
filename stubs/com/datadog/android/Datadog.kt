// Stand-in for the Datadog Android SDK v1 (com.datadog.android.Datadog), not served here. It sends nothing: it
// keeps the credentials and the user the app set up where a run can read it.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

object Datadog {
    var credentials: Credentials? = null
        private set
    var userId: String? = null
        private set
    var userExtraInfo: Map<String, Any?> = emptyMap()
        private set

    @JvmStatic
    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (credentials.clientToken.isBlank()) {
            return
        }
        this.credentials = credentials
    }

    @JvmStatic
    fun isInitialized(): Boolean = credentials != null

    @JvmStatic
    fun setVerbosity(level: Int) {
    }

    @JvmStatic
    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userId = id
        userExtraInfo = extraInfo
    }
}
