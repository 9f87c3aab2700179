/*
 * Empty final class that declares no fields or methods and cannot be subclassed.
 */
package com.fasterxml.jackson.databind.annotation;

public final class j {

}
