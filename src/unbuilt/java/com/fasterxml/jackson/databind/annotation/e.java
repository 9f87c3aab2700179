/*
 * Runtime-retained annotation for types that gives a build method name, defaulting to build, and a
 * prefix, defaulting to with.
 */
package com.fasterxml.jackson.databind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface e {

    public String buildMethodName() default "build";

    public String withPrefix() default "with";

    public static class a {
        /**
         * a holds the build method name and b the prefix. Both are filled either from an e
         * instance or from two strings in that order.
         */
        final public String a, b;

        public a(e settings) {
            this(settings.buildMethodName(), settings.withPrefix());
        }

        public a(String buildMethodName, String withPrefix) {
            this.a = buildMethodName;
            this.b = withPrefix;
        }
    }
}
