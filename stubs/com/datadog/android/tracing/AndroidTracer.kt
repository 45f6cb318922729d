// Stand-in for the Datadog Android SDK v1 (com.datadog.android.tracing.AndroidTracer), not served here: an
// OpenTracing tracer for the service; its spans go nowhere (OpenTracing's no-op tracer does the work).
package com.datadog.android.tracing

import io.opentracing.Tracer
import io.opentracing.noop.NoopTracerFactory

class AndroidTracer private constructor() : Tracer by NoopTracerFactory.create() {

    class Builder {
        fun setServiceName(serviceName: String): Builder = this

        fun setBundleWithRumEnabled(enabled: Boolean): Builder = this

        fun build(): AndroidTracer = AndroidTracer()
    }
}
