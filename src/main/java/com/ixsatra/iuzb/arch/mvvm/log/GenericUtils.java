package com.ixsatra.iuzb.arch.mvvm.log;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具：reads the type arguments that a subclass gives its generic base class.
 */
public class GenericUtils {

    /**
     * The class given as type argument number index by the nearest parameterized superclass of
     * owner's class, or null when there is none.
     */
    public static Class<?> getGenericClass(Object owner, int index) {
        Class<?> cls = owner.getClass();
        while (cls != null && cls != Object.class) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length) {
                    Type arg = args[index];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (arg instanceof Class) {
                        return (Class<?>) arg;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    /**
     * A new instance, made by its no-argument constructor, of the class that getGenericClass
     * finds; null when there is no such class or it cannot be made.
     */
    public static Object getGenericInstance(Object owner, int index) {
        Class<?> cls = getGenericClass(owner, index);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
