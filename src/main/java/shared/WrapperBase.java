package shared;

/**
 * Base class of the legacy wrappers.
 */
public class WrapperBase {
}
