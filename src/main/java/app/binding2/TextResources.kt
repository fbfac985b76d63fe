/*
 * Two shared text resources built from the primary and secondary string ids.
 */
package app.binding2

import app.ui.StringIds
import com.ixtafen.core.resources.TextResource

val primaryText: TextResource = TextResource.ofString(StringIds.primary)
val secondaryText: TextResource = TextResource.ofString(StringIds.secondary)
