package core;

/**
 * Base class of the legacy adapters.
 */
public class AdapterBase {
}
