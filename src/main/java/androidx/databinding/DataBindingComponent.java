package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the component interface. The app's layouts
 * use no binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
