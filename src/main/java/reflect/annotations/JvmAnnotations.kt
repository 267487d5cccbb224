package reflect.annotations

import al.b_2
import bk.x0_2
import kk.y_2
import kk.z_2
import tk.p_2
import kotlin.jvm.internal.Ref

object JvmAnnotations {
    /**
     * The linked set keeps these ids in listed order and collapses duplicates.
     */
    private val repeatableAnnotations: Set<b_2> = listOf(
        z_2.a,
        z_2.k,
        z_2.l,
        z_2.d,
        z_2.f,
        z_2.i
    ).mapTo(linkedSetOf(), { b_2.m(it) })

    private val repeatableAnnotationId =
        b_2.m(z_2.j)

    fun getMetaAnnotations(): Set<b_2> {
        return this.repeatableAnnotations
    }

    // Visits the class annotations and reports whether the marker annotation is among them
    fun hasAnnotation(klass: p_2): Boolean {
        // BooleanRef lets the visitor record a match; it stays false when no annotation matches.
        val flag = Ref.BooleanRef()
        klass.c(FlagAnnotationVisitor(flag), null)
        return flag.element
    }

    private class FlagAnnotationVisitor(private val flag: Ref.BooleanRef) : p_2.c_2 {
        override fun b(classId: b_2, source: x0_2): p_2.a_2? =
            if (classId == y_2.a.a()) {
                flag.element = true
                null
            } else {
                null
            }

        override fun a() {
        }
    }

}
