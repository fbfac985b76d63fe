/*
 * Declares a single mapping from one store name string to another.
 */
package payment.options

interface StoreNameMapper {
    fun mapStoreName(storeName: String): String
}
