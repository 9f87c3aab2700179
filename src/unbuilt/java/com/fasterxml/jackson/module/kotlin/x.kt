/*
 * Gives the JVM Class of a KType's erasure, e.g. List<String> to java.util.List.
 */
package com.fasterxml.jackson.module.kotlin

import kotlin.reflect.KType
import kotlin.reflect.jvm.jvmErasure

fun KType.erasedType(): Class<out Any> = this.jvmErasure.java
