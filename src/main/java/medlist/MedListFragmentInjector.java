package medlist;

/**
 * Injector of the fragment component (FragmentComponentBase lists it); no fragment of the app is
 * injected through it, so it declares no injection.
 */
public interface MedListFragmentInjector {}
