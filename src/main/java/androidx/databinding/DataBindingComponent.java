package androidx.databinding;

/**
 * The binding component type the DataBinding runtime names. The build normally generates it with
 * one getter per instance binding adapter; this app's binding adapters are all static, so it has no
 * members.
 */
public interface DataBindingComponent {
}
