// Stand-in for DCloud's uni-app runtime: its module registry, and the JavaScript bridge's call.
package io.dcloud.feature.uniapp;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Ignores global and makes a new module on each call, whereas uni-app shares one instance of a
 * global module.
 */
public class UniSDKEngine {

    private static final Map<String, Class<?>> modules = new HashMap<>();

    public static void registerModule(String name, Class<?> moduleClass, boolean global) {
        modules.put(name, moduleClass);
    }

    public static Object callModuleMethod(String moduleName, String methodName, Object... args) throws Exception {
        Class<?> moduleClass = modules.get(moduleName);
        for (Method method : moduleClass.getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(UniJSMethod.class)) {
                return method.invoke(moduleClass.newInstance(), args);
            }
        }
        throw new NoSuchMethodException(methodName);
    }
}
