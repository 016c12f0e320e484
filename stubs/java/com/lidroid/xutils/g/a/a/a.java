// Replaces xUtils 2 view.annotation.event.EventBase (obfuscated g.a.a.a): listener type, setter
// name and callback name of an event annotation.
package com.lidroid.xutils.g.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface a {
	Class<?> a();

	String b();

	String c();
}
