// Stand-in for the chat SDK's result callback (renamed vendor SDK, no registry serves it).
package com.evdedex.infra;

public abstract class f_2<T, E> {
    public abstract void onSuccess(T result);

    public abstract void onError(E error);
}
