/*
 * Lists the three flexibility states that Java type attributes record.
 */
package jvm.typeattributes

enum class Flexibility {
   INFLEXIBLE,
   FLEXIBLE_UPPER_BOUND,
   FLEXIBLE_LOWER_BOUND
}
