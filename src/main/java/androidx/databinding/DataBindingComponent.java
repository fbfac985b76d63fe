package androidx.databinding;

/**
 * The binding component the data-binding compiler generates: one getter for each class whose
 * instance binding adapters need. No binding here calls an instance adapter, so it has none.
 */
public interface DataBindingComponent {
}
