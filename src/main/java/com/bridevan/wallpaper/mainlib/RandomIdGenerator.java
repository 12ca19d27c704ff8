package com.bridevan.wallpaper.mainlib;

import java.util.Random;

/**
 * Makes random ids of a fixed length from lower-case letters and digits.
 */
public class RandomIdGenerator {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
	private final Random random = new Random();
	private final int length;

	public RandomIdGenerator(int length) {
		this.length = length;
	}

	public String next() {
		StringBuilder id = new StringBuilder();
		for (int i = 0; i < this.length; i++) {
			id.append(CHARS.charAt(this.random.nextInt(CHARS.length())));
		}
		return id.toString();
	}
}
