package androidx.databinding;

/**
 * The binding component, as the binding compiler would write it for an app with no binding
 * adapters of its own: it declares nothing.
 */
public interface DataBindingComponent {
}
