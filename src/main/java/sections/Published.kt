package sections

import androidx.databinding.BaseObservable
import app.coupon.BindingVariables
import app.observable.BindableProperty
import app.observable.bindable
import kotlin.properties.PropertyDelegateProvider

/**
 * A bindable property announced under the binding variable of its own name (sectionItems, isLoading).
 */
fun <T> published(defaultValue: T) =
    PropertyDelegateProvider<BaseObservable, BindableProperty<BaseObservable, T>> { _, property ->
        bindable(defaultValue, BindingVariables::class.java.getField(property.name).getInt(null))
    }
