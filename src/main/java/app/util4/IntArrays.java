/*
 * Helpers for runs of equal neighbouring values in int arrays; neither changes its input.
 */
package app.util4;

import java.util.ArrayList;
import java.util.List;

public class IntArrays
{
    /**
     * Labels each element with the index of its run of equal neighbours: [5,5,7,7,5] gives
     * [0,0,1,1,2]; empty input gives an empty array.
     */
    public static int[] runIndices(int[] vals)
    {
        int len = vals.length;
        int[] output = new int[len];
        if (len == 0) return output;
        int idx = 0;
        output[0] = 0;
        for (int i = 1; i < vals.length; i++)
        {
            if (vals[i] != vals[i - 1]) idx++;
            output[i] = idx;
        }
        return output;
    }

    public static int[] removeConsecutiveDuplicates(int[] arr)
    {
        // Use a list to store unique elements
        List<Integer> uniqueList = new ArrayList<>();

        // Track the last added element
        int lastElement = -1;

        for (int num : arr)
        {
            // The isEmpty test lets the first element through even when it equals the -1 seed:
            // [-1,-1,3,-1] gives [-1,3,-1].
            if (uniqueList.isEmpty() || lastElement != num)
            {
                uniqueList.add(num);
            }
            lastElement = num;
        }

        // Convert list back to int array
        int[] result = new int[uniqueList.size()];
        for (int i = 0; i < uniqueList.size(); i++)
        {
            result[i] = uniqueList.get(i);
        }

        return result;
    }
}
