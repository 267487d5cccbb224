package app.retry;

public final class Iterations {
  /**
   * Runs the action, then asks the condition for the next input; repeats until the condition
   * returns null or maxCount runs are done, and returns the last result.
   */
  public static <TInput, TResult, TException extends Throwable> TResult iterate(
      final int maxCount,
      final TInput input,
      final RetryAction<TInput, TResult, TException> action,
      final RetryCondition<TInput, TResult> condition) throws TException {
    // maxCount below 1 still runs the action once and never asks the condition.
    if (maxCount < 1) {
      return action.apply(input);
    }

    int counter = maxCount;
    TInput currentInput = input;

    while (true) {
      final TResult currentResult = action.apply(currentInput);
      currentInput = condition.nextInput(currentInput, currentResult);
      // With maxCount 3, the action runs at most three times; a null next input stops early.
      if (null == currentInput || 0 >= --counter) {
        return currentResult;
      }
    }
  }
}
