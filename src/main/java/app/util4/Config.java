/*
 * Holds global tuning values as public static mutable fields, so any write changes them for every
 * reader; nested classes group threshold and limit values.
 */
package app.util4;

public class Config
{
    public static boolean enabled = false;

    public static int level = 1;
    public static float smoothing = 0.30f;
    public static float maxValue = 256f;


    public static class Thresholds
    {
        public static int frameRate = 120;
        public static int sampleCount = 6;
    }

    public static class Limits
    {
        public static float maxDelta = 10f;
        public static float minDelta = 1f;
    }
}
