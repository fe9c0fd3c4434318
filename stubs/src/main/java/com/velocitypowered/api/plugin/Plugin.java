// Stand-in for the Velocity API, which no registry here serves: only what the plugin uses.
package com.velocitypowered.api.plugin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the main class of a plugin, which the proxy finds and builds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Plugin {

  String id();

  String name() default "";

  String version() default "";

  String description() default "";

  String url() default "";

  /**
   * Velocity's Plugin also declares dependencies(), which this stub leaves out.
   */
  String[] authors() default {};
}
