/*
 * Walks up from clazz to the first superclass written with type arguments and returns the class of
 * its first argument. When that argument is itself generic, it returns the raw class, so
 * List<String> gives List.
 */
package cntv.sdk.player.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 取最近的泛型父类（如 JsonCallback&lt;T&gt;）的类型参数 T 的类
 */
public class GenericTypeResolver {

    public static Class<?> resolve(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
        }
        Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) argument).getRawType();
        }
        return (Class<?>) argument;
    }
}
