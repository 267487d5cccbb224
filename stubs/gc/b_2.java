// Stand-in for the chat SDK's authentication type (renamed vendor SDK, no registry serves it).
package gc;

public enum b_2 {
    AUTH,
    UN_AUTH
}
