package android.databinding;

/**
 * The app's binding component interface, which the data-binding compiler would generate. The app
 * declares no instance binding adapters, so it has no getters; DataBindingUtil passes null for it.
 */
public interface DataBindingComponent {
}
