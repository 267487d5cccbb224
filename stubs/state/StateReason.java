// Stand-in for the chat SDK's reason for a connection state (renamed vendor SDK, no registry
// serves it).
package state;

public interface StateReason {
}
