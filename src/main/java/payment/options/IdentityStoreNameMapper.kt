/*
 * Implements StoreNameMapper by returning the given store name unchanged.
 */
package payment.options

class IdentityStoreNameMapper : StoreNameMapper {
    override fun mapStoreName(storeName: String): String = storeName
}
