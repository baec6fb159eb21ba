/*
 * Draws ints from one shared Random; nextInt(1, 6) adds 1 to a value in 0..5.
 */
package app.util;

import java.util.Random;

public class RandomUtils {
    private static final Random RANDOM = new Random();

    /** A random int from min to max, both included. */
    public static int nextInt(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
