package app.retry;

/**
 * One attempt of a retried operation.
 */
public interface RetryAction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput input) throws TException;
}
