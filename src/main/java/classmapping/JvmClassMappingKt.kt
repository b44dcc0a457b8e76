/*
 * Converts between KClass and java.lang.Class through the runtime's ClassHolder and ClassMapper
 * types. Any KClass passed in must be a ClassHolder, or the cast throws ClassCastException.
 */
package classmapping

import kotlin.reflect.KClass
import runtime.ClassHolder
import runtime.ClassMapper

@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.getJavaClass(): Class<T> = (this as ClassHolder).getHeldClass() as Class<T>

@JvmName("getJavaObjectType")
@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.getJavaObjectType(): Class<T> {
    // Primitive classes are swapped for their boxed wrappers by name, e.g. int becomes
    // java.lang.Integer and void becomes java.lang.Void; non-primitive classes come back
    // unchanged.
    return (this as ClassHolder).getHeldClass().let { currentJavaClass ->
        if (!currentJavaClass.isPrimitive) {
            currentJavaClass
        } else when (currentJavaClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "char" -> java.lang.Character::class.java
            "byte" -> java.lang.Byte::class.java
            "short" -> java.lang.Short::class.java
            "int" -> java.lang.Integer::class.java
            "float" -> java.lang.Float::class.java
            "long" -> java.lang.Long::class.java
            "double" -> java.lang.Double::class.java
            "void" -> java.lang.Void::class.java
            else -> currentJavaClass
        }
    } as Class<T>
}

@Suppress("UNCHECKED_CAST")
public fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = ClassMapper.toKotlinClass(this) as KClass<T>
