package app.retry;

/**
 * Gives the input of the next attempt from the last input and result, or null to stop retrying.
 */
public interface RetryCondition<TInput, TResult> {
    TInput nextInput(TInput input, TResult result);
}
