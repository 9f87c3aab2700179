// Stand-in for New Relic's agent (com.newrelic.agent.android, not served): the marker its bytecode
// instrumentation leaves on instrumented classes. It has no effect here.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Instrumented {
}
