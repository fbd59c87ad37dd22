/*
 * Clamps an int or float into the range low to high; constrain(15, 0, 10) gives 10.
 */
package com.security.browser.xinj.helper;

class MathUtils {
	static int constrain(int amount, int low, int high) {
		return amount < low ? low : (amount > high ? high : amount);
	}

	static float constrain(float amount, float low, float high) {
		return amount < low ? low : (amount > high ? high : amount);
	}
}
