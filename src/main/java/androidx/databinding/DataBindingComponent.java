package androidx.databinding;

/**
 * The component interface the binding compiler generates. No binding adapter of this app needs an
 * instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
