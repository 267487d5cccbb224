// Stand-in for the chat SDK's deferred database query (renamed vendor SDK, no registry serves it):
// execute() runs it on the database thread and hands the result to onResult's callback.
package database;

public class Deferred<T> {
    public interface Query<T> {
        T get();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    private final Query<T> query;
    private Callback<T> callback;

    public Deferred(Query<T> query) {
        this.query = query;
    }

    public Deferred<T> onResult(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public void execute() {
        TaskRunner.execute(() -> {
            T result = query.get();
            if (callback != null) {
                callback.onResult(result);
            }
        });
    }
}
