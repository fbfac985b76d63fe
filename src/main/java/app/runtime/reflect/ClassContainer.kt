package app.runtime.reflect

import kotlin.reflect.KDeclarationContainer

/**
 * Container that provides access to its underlying class.
 */
public interface ClassContainer : KDeclarationContainer {
    /**
     * The backing Java class; ClassReferenceNoReflect equality compares only this.
     */
    public val jClass: Class<*>
}
