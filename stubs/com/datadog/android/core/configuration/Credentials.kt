// Stand-in for the Datadog Android SDK v1 (com.datadog.android.core.configuration.Credentials), not served here.
package com.datadog.android.core.configuration

class Credentials(
    val clientToken: String,
    envName: String,
    variant: String,
    rumApplicationId: String?,
    val serviceName: String? = null
)
