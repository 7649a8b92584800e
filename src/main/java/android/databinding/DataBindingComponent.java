package android.databinding;

/**
 * The app's bindings call only static binding adapters, so the component supplies none.
 */
public interface DataBindingComponent {
}
