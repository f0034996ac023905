// Stands in for Kotlin's null-check intrinsics under the R8 name n3.f; hands on to kotlin.jvm.internal.Intrinsics.
package n3;

import kotlin.jvm.internal.Intrinsics;

public final class f {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void d(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
