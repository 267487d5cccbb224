package reflect.helpers

import kotlin.reflect.KCallable
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1
import kotlin.reflect.full.extensionReceiverParameter
import kotlin.reflect.full.primaryConstructor

// Static Java fields appear as KProperty0, so the KProperty1 check keeps only non-static properties.
fun <T : Any> KClass<T>.collectMemberProperties(): Collection<KProperty1<T, *>> =
    members.mapNotNull { if (isNotExtension(it)) it as? KProperty1<T, *> else null }

/**
 * Null when the class declares no primary constructor, such as an interface.
 */
fun <T : Any> KClass<T>.findPrimaryConstructor(): KFunction<T>? =
    primaryConstructor


/**
 * True for member extensions, which take a receiver besides the instance.
 */
private fun isExtension(f: KCallable<*>) = f.extensionReceiverParameter != null

private fun isNotExtension(f: KCallable<*>) = !isExtension(f)
