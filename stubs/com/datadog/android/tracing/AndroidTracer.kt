// Stand-in for the Datadog Android SDK v1 (com.datadog.android.tracing.AndroidTracer), not served here: an
// OpenTracing tracer for the service; its spans go nowhere (OpenTracing's no-op tracer does the work).
package com.datadog.android.tracing

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class AndroidTracer private constructor(val serviceName: String, val bundleWithRumEnabled: Boolean) :
    Tracer by NoopTracerFactory.create() {

    class Builder {
        private var serviceName = ""
        private var bundleWithRumEnabled = true

        fun setServiceName(serviceName: String): Builder = apply { this.serviceName = serviceName }

        fun setBundleWithRumEnabled(enabled: Boolean): Builder = apply { bundleWithRumEnabled = enabled }

        fun build(): AndroidTracer = AndroidTracer(serviceName, bundleWithRumEnabled)
    }
}
