/*
 * Measures elapsed wall-clock milliseconds with start, stop, lap and reset, using -1 in each field
 * to mean not set.
 */
package com.lanrono.blinkandroid.util;

public class StopWatch {
    private long mStartTime = -1;
    private long mStopTime = -1;
    private long mLastLapTime = -1;

    public static StopWatch createStarted() {
        StopWatch stopWatch = new StopWatch();
        stopWatch.start();
        return stopWatch;
    }

    public void start() {
        // A stopped watch keeps its start time, so it must be reset before it can be started
        // again.
        if (mStartTime > -1) {
            throw new IllegalStateException("Stopwatch already started. ");
        }
        mStartTime = System.currentTimeMillis();
    }

    public boolean isRunning() {
        return mStartTime > -1 && mStopTime == -1;
    }

    public void stop() {
        if (!isRunning()) {
            throw new IllegalStateException("Stopwatch is not running. ");
        }
        // This uses the same clock as start, and setting the stop time ends isRunning,
        // so getTime reports the stopped duration.
        mStopTime = System.currentTimeMillis();
    }

    public void reset() {
        mStartTime = -1;
        mStopTime = -1;
        mLastLapTime = -1;
    }

    public long lap() {
        if (!isRunning()) {
            throw new IllegalStateException("Stopwatch is not running. ");
        }
        // The first lap is measured from start and later laps from the previous lap. Example:
        // start at 1000, a lap at 1300 returns 300, then a lap at 1500 returns 200.
        if (mLastLapTime == -1) {
            mLastLapTime = mStartTime;
        }

        long lapTime = System.currentTimeMillis() - mLastLapTime;
        mLastLapTime = System.currentTimeMillis();

        return lapTime;
    }

    public long getTime() {
        if (isRunning()) {
            return System.currentTimeMillis() - mStartTime;
        } else {
            // A stopped watch reports stop minus start. A never-started or reset watch gives -1
            // minus -1, which is 0.
            return mStopTime - mStartTime;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(getTime());
    }
}
