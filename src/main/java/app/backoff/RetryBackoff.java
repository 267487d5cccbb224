/*
 * Produces a growing series of retry delays. Each nextBackoff call picks a delay around the
 * current interval, stores it for getNextBackoffMillis, counts the attempt and grows the interval.
 * This continues until the time since the last reset passes maxElapsedMillis or a delay reaches
 * maxIntervalMillis, and then the delay becomes -1. Instances come only from Builder, and the
 * private constructor ends with reset, which starts the clock; getNextBackoffMillis reads 0 until
 * the first nextBackoff after a reset.
 */
package app.backoff;

public class RetryBackoff {
    private int currentInterval;
    private long startTimeNanos;
    private long nextBackoffMillis;

    private final int initialIntervalMillis;
    private final double multiplier;
    /**
     * Copied from the builder's multiplier, so incrementInterval grows currentInterval by this
     * factor, while multiplier holds the builder's randomizationFactor as the spread.
     */
    private final double randomizationFactor;
    private final int maxIntervalMillis;
    private final int maxElapsedMillis;


	private int retryCount;




	private long elapsedMillis() {
		return (System.nanoTime() - startTimeNanos)/1000000;
	}

	private void incrementInterval() {

		// Once the interval is at least the cap divided by the factor, it is set to the cap
		// instead of grown. With the builder defaults the factor is 1.5 and the cap is 60000, so
		// this happens at 40000 or above.
		if (currentInterval >= (maxIntervalMillis / randomizationFactor)) {
			currentInterval = maxIntervalMillis;
		} else {
			currentInterval *= randomizationFactor;
		}
	}



	public void nextBackoff() {

		// Checked first, so a run that has lasted too long stops even while the delays are still
		// small.
		if (elapsedMillis() > maxElapsedMillis) {
			//limit reached
			retryCount = 0;
			nextBackoffMillis = -1;
			return;

		}


		// Math.random is in [0, 1). With the builder defaults the spread is 0, so each delay
		// equals the interval: 500, 750, 1125, 1687, with the int cast dropping fractions.
		nextBackoffMillis = randomizedInterval(multiplier, Math.random(), currentInterval);

		// A delay at or above the cap ends the series instead of being clamped. With the defaults
		// the interval climbs to 43222, is then set to 60000, and the next call returns -1.
		if (nextBackoffMillis >= maxIntervalMillis) {
			//limit reached
			retryCount = 0;
			nextBackoffMillis = -1;
			return;
		}


		retryCount++;

		incrementInterval();

	}




    public long getNextBackoffMillis() {
		return nextBackoffMillis;
    }

	public int getRetryCount() {
		return retryCount;
	}


	public void reset() {
		currentInterval = initialIntervalMillis;
		startTimeNanos = System.nanoTime();
		retryCount = 0;
		nextBackoffMillis = 0;
    }


	private RetryBackoff(final Builder builder){
		this.initialIntervalMillis = builder.initialIntervalMillis;
		this.multiplier = builder.randomizationFactor;
		this.randomizationFactor = builder.multiplier;
		this.maxIntervalMillis = builder.maxIntervalMillis;
		this.maxElapsedMillis = builder.maxElapsedMillis;

		this.retryCount = 0;

		reset();
	}


	/**
	 * With factor 0.5 and interval 2000, the range is [1000, 3000]. A random value of 0.5 gives
	 * (int)2000.5 = 2000.
	 */
	private long randomizedInterval(double randomizationFactor, double random, int currentInterval)
	{
		double delta = randomizationFactor * currentInterval;
		double minInterval = (currentInterval - delta);
		double maxInterval = (currentInterval + delta);

		// Get a random value from the range [minInterval, maxInterval].
		// The formula used below has a +1 because if the minInterval is 1 and the maxInterval is 3 then
		// we want a 33% chance for selecting either 1, 2 or 3.
		return  (int) (minInterval + (random * (maxInterval - minInterval + 1)));
	}


	public static class Builder {

		int initialIntervalMillis = 500;
		double randomizationFactor = 0;
		double multiplier = 1.5;
		int maxIntervalMillis = 60000;
		int maxElapsedMillis = 900000;



		public RetryBackoff build() {

			return new RetryBackoff(this);
		}

		public Builder setInitialIntervalMillis(int initialIntervalMillis) {
			this.initialIntervalMillis = initialIntervalMillis;
			return this;
		}


		public Builder setMaxElapsedMillis(int maxElapsedMillis) {
			this.maxElapsedMillis = maxElapsedMillis;
			return this;
		}

		public Builder setMaxIntervalMillis(int maxIntervalMillis) {
			this.maxIntervalMillis = maxIntervalMillis;
			return this;
		}


		public Builder setMultiplier(double multiplier) {
			this.multiplier = multiplier;
			return this;
		}


	}


}
