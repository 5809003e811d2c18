// Stand-in for the base MVP library com.jaydenxiao.common (not served by any registry): creates the presenter
// and model named by a subclass's type arguments.
package com.jaydenxiao.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TUtil {
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, Class<?> base, int i) {
        Class<?> c = o.getClass();
        while (c != null && c.getSuperclass() != base) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type t = c.getGenericSuperclass();
        if (!(t instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) t).getActualTypeArguments()[i];
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            return (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + arg, e);
        }
    }
}
