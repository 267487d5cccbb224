// Stand-in for the chat SDK's configuration value type (renamed vendor SDK, no registry serves it):
// the kinds of resource its configuration report reads a value of.
package features;

public enum ConfigValueType {
    Boolean,
    Integer,
    Dimension
}
