package com.alrenor.cupcakeslicingmania.util;

import java.util.Random;

/**
 * The current game mode and the random numbers the game is built on.
 */
public class Util {
	// game modes: 0 classic, 1 time zone, 2 creamy, 3 halloween
	public static int gameModeCurrent;
	private static final Random random = new Random();

	/**
	 * Both ends can be returned.
	 */
	public static int getRandomIntWithRange(int min, int max) {
		// max must be at least min; min 1 and max 6 give one of six values, 1 to 6.
		return min + random.nextInt(max - min + 1);
	}

	public static float getRandomFloatWithRange(float min, float max) {
		// Unlike the int form, max itself is never returned.
		return min + random.nextFloat() * (max - min);
	}

	/**
	 * An index from 0 to n-1.
	 */
	public static int getRandom(int n) {
		return random.nextInt(n);
	}
}
