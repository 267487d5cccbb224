// Stand-in for the chat SDK's task interface (renamed vendor SDK, no registry serves it).
package com.evdedex.infra;

public interface b_2 {
    void execute();
}
