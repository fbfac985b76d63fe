/*
 * Adapts a Kotlin function to the Play services OnSuccessListener interface.
 */
package app.google

import com.google.android.gms.tasks.OnSuccessListener

internal class SuccessListener<T>(private val function: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
