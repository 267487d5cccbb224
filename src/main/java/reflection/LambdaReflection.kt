package reflection

import deserialization.MemberDeserializer
import jvmmetadata.MetadataReader
import jvmmetadata.MetadataVersion
import kotlin.reflect.KFunction
import reflectimpl.EmptyContainer
import reflectimpl.FunctionImpl
import reflectimpl.deserializeToDescriptor
import types.TypeTable

/**
 * Creates a [KFunction] instance for this lambda from the Kotlin metadata of its class,
 * or returns `null` if the class carries no function metadata.
 */
@Suppress("UNCHECKED_CAST")
public fun <R> Function<R>.reflect(): KFunction<R>? {
    val annotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    // A class that has the annotation but an empty d1 holds no function data to read.
    if (annotation.d1.isEmpty()) return null
    val (nameResolver, proto) = MetadataReader.readFunctionData(annotation.d1, annotation.d2)
    val typeTable = proto.typeTable
    // The flag given to MetadataVersion is taken from bit 0x8 of xi.
    val rawSignature = MetadataVersion(annotation.mv, (annotation.xi and 0x8) != 0)
    val descriptor = deserializeToDescriptor(
        javaClass, proto, nameResolver, TypeTable(typeTable), rawSignature,
        MemberDeserializer::loadFunction
    )
    // A lambda has no declaring container, so EmptyContainer is used.
    return FunctionImpl(EmptyContainer, descriptor) as KFunction<R>
}
