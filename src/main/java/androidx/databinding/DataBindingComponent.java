package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the component that holds instance binding
 * adapters. The app's bindings use only static adapters, so it has no members.
 */
public interface DataBindingComponent {
}
