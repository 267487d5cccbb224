/*
 * Holds a fixed set of JVM meta-annotation class ids and checks whether a compiled Kotlin class
 * carries the repeatable-annotation container marker. The check runs a visitor over the class
 * annotations that sets a shared boolean ref, which hasAnnotation reads once loading returns.
 */
package reflect.annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.jvm.internal.Ref

object JvmAnnotations {
    /**
     * An insertion-ordered set of top-level ids built from the listed names. getMetaAnnotations
     * hands out this same set.
     */
    private val repeatableAnnotations: Set<ClassId> = listOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(linkedSetOf(), { ClassId.topLevel(it) })

    private val repeatableAnnotationId =
        ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun getMetaAnnotations(): Set<ClassId> {
        return this.repeatableAnnotations
    }

    // Visits the class annotations and reports whether the marker annotation is among them
    fun hasAnnotation(klass: KotlinJvmBinaryClass): Boolean {
        val flag = Ref.BooleanRef()
        klass.loadClassAnnotations(FlagAnnotationVisitor(flag), null)
        return flag.element
    }

    private class FlagAnnotationVisitor(private val flag: Ref.BooleanRef) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitAnnotation(classId: ClassId, source: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? =
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                flag.element = true
                null
            } else {
                null
            }

        /**
         * There is nothing to finish, since the result already lives in the flag.
         */
        override fun visitEnd() {
        }
    }

}
