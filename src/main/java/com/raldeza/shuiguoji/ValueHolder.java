/*
 * A ring buffer: next wraps so the oldest sample is overwritten, and count stops at the size.
 */
package com.raldeza.shuiguoji;

import java.util.Arrays;

/**
 * Keeps the latest samples, at most the given count, and gives their median.
 */
public class ValueHolder {
	private final float[] values;
	private int count;
	private int next;

	public ValueHolder(int size) {
		values = new float[size];
	}

	public void add(float value) {
		values[next] = value;
		next = (next + 1) % values.length;
		if (count < values.length) {
			count++;
		}
	}

	public float getMedian() {
		float[] sorted = Arrays.copyOf(values, count);
		Arrays.sort(sorted);
		if (count % 2 == 1) {
			return sorted[count / 2];
		}
		// An even count averages the middle pair, e.g. 1, 3, 5, 7 gives 4; no samples give 0.
		return count == 0 ? 0 : (sorted[count / 2 - 1] + sorted[count / 2]) / 2;
	}
}
