package android.databinding;

/**
 * Written by the data-binding compiler in a full build: one getter per binding-adapter class with
 * instance methods. The app's adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
