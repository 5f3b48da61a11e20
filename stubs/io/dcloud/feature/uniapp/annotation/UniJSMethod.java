// Stand-in for DCloud's uni-app runtime: marks the module methods a page may call.
package io.dcloud.feature.uniapp.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UniJSMethod {

    boolean uiThread() default true;
}
