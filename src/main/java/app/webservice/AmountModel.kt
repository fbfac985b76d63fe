/*
 * Serializable, parcelable amount with a currency string and a float value, recorded under an
 * explicit serial name.
 */
package app.webservice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixtafen.core.ws.AmountModel")
@Parcelize
data class AmountModel(val currency: String, val value: Float): Parcelable
