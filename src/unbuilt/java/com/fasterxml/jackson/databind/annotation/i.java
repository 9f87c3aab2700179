/*
 * Runtime-retained annotation for types and annotation types. Its required value names a subclass
 * of x and has no default.
 */
package com.fasterxml.jackson.databind.annotation;

import com.fasterxml.jackson.databind.deser.x;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface i {
    Class<? extends x> value();

}
