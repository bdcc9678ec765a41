package androidx.databinding;

/**
 * The data binding compiler generates this interface in each app, with one getter per class whose
 * instance binding adapters need. This app's binding adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
