/*
 * Empty class whose instances can stand wherever a java.lang.reflect.Type is expected.
 */
package org.picocontainer.injectors;

import java.lang.reflect.Type;

/**
 * No members are needed, since Type declares only a default method.
 */
public class InjectInto implements Type {

}
