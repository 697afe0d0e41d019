package android.databinding;

/**
 * What the data binding compiler generates for the app: the binding classes call every binding
 * adapter statically, so it has no getters.
 */
public interface DataBindingComponent {
}
