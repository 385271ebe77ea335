package com.baidu.adsdk.craftsman.reflect

import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * Reflection helpers that also reach private and inherited members.
 */
object ReflectionUtil {

    private fun findField(cls: Class<*>, name: String): Field {
        var c: Class<*>? = cls
        while (c != null) {
            try {
                return c.getDeclaredField(name).apply { isAccessible = true }
            } catch (e: NoSuchFieldException) {
                c = c.superclass
            }
        }
        throw NoSuchFieldException(name)
    }

    @JvmStatic
    fun getStaticField(cls: Class<*>, name: String): Any? = findField(cls, name).get(null)

    @JvmStatic
    fun getField(instance: Any, name: String): Any? = findField(instance.javaClass, name).get(instance)

    @JvmStatic
    fun getMethod(instance: Any, name: String, vararg parameterTypes: Class<*>): Method {
        var c: Class<*>? = instance.javaClass
        while (c != null) {
            try {
                return c.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }
            } catch (e: NoSuchMethodException) {
                c = c.superclass
            }
        }
        throw NoSuchMethodException(name)
    }
}
