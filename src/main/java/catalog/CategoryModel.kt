package catalog

import kotlinx.serialization.Serializable

/**
 * A shopping-list category as GET v1/categories sends it.
 */
@Serializable
data class CategoryModel(
    val id: Long,
    val name: String,
    val color: String,
    val imageUrl: String? = null,
    val order: Int,
)
