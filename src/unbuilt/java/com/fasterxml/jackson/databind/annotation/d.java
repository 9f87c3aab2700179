/*
 * Runtime-retained annotation for types and annotation types. Its single value names a subclass of
 * y and defaults to y itself.
 */
package com.fasterxml.jackson.databind.annotation;

import com.fasterxml.jackson.databind.y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface d {
    Class<? extends y> value() default y.class;

}
