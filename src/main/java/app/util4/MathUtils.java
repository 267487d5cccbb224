/*
 * Rounding, clamping and min/max helpers for floats and ints.
 */
package app.util4;

public class MathUtils
{
    /**
     * Fast approximation of Math.ceil() for values above -16384
     */
    public static int roundToInt(float d)
    {
        // Shifting by 16384 keeps the sum positive so truncation acts as floor: 2.3 gives
        // 16387.299..., cast 16387, minus 16384 is 3.
        return (int) (d + 16384.999999999996) - 0x4000;
    }

    /**
     * Fast approximation of Math.floor() for values above -16384
     */
    public static int floorToInt(float d)
    {
        // Without the near-one offset: -2.3 gives 16381.7, cast 16381, result -3.
        return (int) (d + 16384.0) - 0x4000;
    }

    public static float clamp(float v, float min, float max)
    {
        if (v <= min) return min;
        else if (v >= max) return max;
        else return v;
    }

    public static float min(float a, float b)
    {
        return a > b ? b : a;
    }

    public static int min(int a, int b)
    {
        return a > b ? b : a;
    }

    public static int max(int a, int b)
    {
        return a < b ? b : a;
    }
}
