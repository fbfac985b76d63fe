package app.runtime.reflect

import java.lang.reflect.Type
import kotlin.reflect.KType

/**
 * [KType] that provides access to its underlying Java type.
 */
public interface JavaTypeAware : KType {
    /**
     * The java.lang.reflect Type corresponding to this KType.
     */
    public val javaType: Type
}
