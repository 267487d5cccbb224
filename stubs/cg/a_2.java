// Stand-in for the chat SDK's logout callback (renamed vendor SDK, no registry serves it).
package cg;

public interface a_2 {
    void onLogoutSucceed();

    void onLogoutFailed();
}
