/*
 * Runtime-retained, so a command's usage, permission and description can be read through
 * reflection.
 */
package zenmebex;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface CommandAnnotation {

    String usage();

    String permission();

    String description();
}
