package androidx.databinding;

/**
 * The binding component an Android build generates; the app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
