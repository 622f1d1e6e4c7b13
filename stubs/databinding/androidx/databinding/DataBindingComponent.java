// Stand-in for the data-binding runtime (androidx.databinding), written from this project's callers.
package androidx.databinding;

/**
 * The component a binding is built with. The project's bindings use no instance binding adapters,
 * so it declares nothing; the mappers and bindings pass it along.
 */
public interface DataBindingComponent {
}
