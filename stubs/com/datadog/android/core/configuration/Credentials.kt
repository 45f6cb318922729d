// Stand-in for the Datadog Android SDK v1 (com.datadog.android.core.configuration.Credentials), not served here.
package com.datadog.android.core.configuration

data class Credentials(
    val clientToken: String,
    val envName: String,
    val variant: String,
    val rumApplicationId: String?,
    val serviceName: String? = null
)
