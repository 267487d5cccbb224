// Stand-in for the chat SDK's init callback (renamed vendor SDK, no registry serves it).
package hc;

public interface c_2 {
    void onInitSucceed();

    void onInitFailed(Exception e);
}
