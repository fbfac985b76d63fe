/*
 * Reports and toggles JVM reflection accessibility for Kotlin callables by mapping each kind of
 * callable to its Java field, accessor methods, caller member or constructor. isAccessible returns
 * false as soon as any member it finds is not accessible, and true otherwise. setAccessible visits
 * the same members through the same ordered when. Both throw UnsupportedOperationException for a
 * callable that matches no branch.
 */
package kotlinreflect.ext

import java.lang.reflect.AccessibleObject
import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.asKCallableImpl

/**
 * Only members that are actually found are checked, so a callable with no field, getter, setter,
 * method or constructor counts as accessible.
 */
fun KCallable<*>.isAccessible(): Boolean {
  when {
    // KMutableProperty is a subtype of KProperty, so it has to be tested first; otherwise its
    // setter would never be checked.
    this is KMutableProperty<*> -> {
      javaField(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      javaGetter(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      javaSetter(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }
    }

    this is KProperty<*> -> {
      javaField(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      javaGetter(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }
    }

    // In kotlin.reflect, Getter and Setter are also KFunction, so these branches must stay above
    // the KFunction branch. Here property is the owning property, so its backing field is checked
    // as well.
    this is KProperty.Getter<*> -> {
      javaField(property)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      javaMethod(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }
    }

    this is KMutableProperty.Setter<*> -> {
      javaField(property)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      javaMethod(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }
    }

    this is KFunction<*> -> {
      javaMethod(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }

      // The member behind the internal caller is checked in addition to the Java method. Anything
      // that is not an AccessibleObject, including null, is passed over by the is test.
      this.asKCallableImpl()?.caller?.member.let {
        if (it is AccessibleObject) {
          if (!it.isAccessible) {
            return false
          }
        }
      }

      // Constructors are KFunction too, so their Java constructor is checked alongside any method.
      javaConstructor(this)?.let {
        if (!it.isAccessible) {
          return false
        }
      }
    }

    else -> {
      // A callable outside these kinds cannot be mapped to Java members, so it fails instead of
      // being reported as accessible.
      throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
  }

  return true
}

/**
 * Uses the same branch order as isAccessible, so the members changed here are the ones a later
 * isAccessible call checks. A lookup that returns null is skipped.
 */
fun KCallable<*>.setAccessible(value: Boolean) {
  when {
    this is KMutableProperty<*> -> {
      javaField(this)?.isAccessible = value
      javaGetter(this)?.isAccessible = value
      javaSetter(this)?.isAccessible = value
    }
    this is KProperty<*> -> {
      javaField(this)?.isAccessible = value
      javaGetter(this)?.isAccessible = value
    }
    this is KProperty.Getter<*> -> {
      javaField(property)?.isAccessible = value
      javaMethod(this)?.isAccessible = value
    }
    this is KMutableProperty.Setter<*> -> {
      javaField(property)?.isAccessible = value
      javaMethod(this)?.isAccessible = value
    }
    this is KFunction<*> -> {
      javaMethod(this)?.isAccessible = value
      this.asKCallableImpl()?.caller?.member.let {
        if (it is AccessibleObject) {
          it.isAccessible = true
        }
      }
      javaConstructor(this)?.isAccessible = value
    }
    else -> {
      throw UnsupportedOperationException("Unknown callable: $this (${this::class.java})")
    }
  }
}
