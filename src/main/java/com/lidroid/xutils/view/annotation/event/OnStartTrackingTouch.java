/*
 * Runtime-retained method annotation whose EventBase names the SeekBar listener type, setter and
 * callback to bind; value lists view IDs, and parentId defaults to {0}.
 */
package com.lidroid.xutils.view.annotation.event;

import android.widget.SeekBar;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@EventBase(listenerType = SeekBar.OnSeekBarChangeListener.class, listenerSetter = "setOnSeekBarChangeListener",
		methodName = "onStartTrackingTouch")
@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface OnStartTrackingTouch {
	int[] value();

	int[] parentId() default { 0 };
}
