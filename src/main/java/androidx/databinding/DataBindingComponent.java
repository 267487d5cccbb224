package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler writes into every app. No binding
 * here calls an instance binding adapter, so it has no members.
 */
public interface DataBindingComponent {
}
