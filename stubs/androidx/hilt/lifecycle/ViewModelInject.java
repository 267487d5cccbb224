package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's ViewModelInject (1.0.0-alpha), which no
 * registry serves: marks the constructor the view-model factory calls. No processor reads it here;
 * the checked-in *_Factory classes are the factories.
 */
@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
