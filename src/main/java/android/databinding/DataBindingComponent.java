package android.databinding;

/**
 * Supplies the instances whose binding adapter methods are not static. The bindings call the
 * getter when they execute; a binding that needs one checks in its constructor that a component
 * was given.
 */
public interface DataBindingComponent {
    com.dorledor.core.screens.welcome.WelcomeScreenBindingAdapters getWelcomeScreenBindingAdapters();
}
