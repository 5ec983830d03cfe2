/*
 * Describes a video quality level with a multiplier, plus values the constructor derives from it
 * once. Four fixed profiles exist, and one static current profile, shared process-wide, is chosen
 * through create, setCurrent or reset. getCurrent falls back to profileHd whenever none is set.
 */
package com.peltadex.android.horizoncalllibrary.layout;

public final class VideoProfile {
	public static final VideoProfile profileHd = new VideoProfile(VideoQuality.HD, 3);
	public static final VideoProfile profileHigh = new VideoProfile(VideoQuality.HIGH, 1);
	public static final VideoProfile profileMedium = new VideoProfile(VideoQuality.MEDIUM, 1);
	public static final VideoProfile profileLow = new VideoProfile(VideoQuality.LOW, 1);
	
	private final VideoQuality quality;
	private final int ratio, multiplier, squared, total;
	private int interval;
	private static VideoProfile current;

	/**
	 * For mult 3: interval is 120/3 = 40, ratio is floor(100/9) = 11, total is 40*3 = 120, and
	 * squared is 9. Mult 1 gives 120, 100, 120 and 1. A mult of 0 throws ArithmeticException on
	 * the integer division.
	 */
	private VideoProfile(VideoQuality internalQuality, int mult) {
		quality = internalQuality;
		multiplier = mult;

		interval = 120 / multiplier;
		ratio = (int) Math.floor(100.0 / (mult * mult));
		total = interval * mult;
		squared = (int) Math.pow(mult, 2.0);
	}

	public int getInterval() {
		return interval;
	}

	public int getBase() {
		return 100;
	}

	/**
	 * Unlike setCurrent, this builds a new profile and makes it current at once.
	 */
	public static VideoProfile create(final VideoQuality videoQuality, final int mult) {
		current = new VideoProfile(videoQuality, mult);

		return current;
	}

	/**
	 * Null is accepted here; the next getCurrent call then falls back to profileHd.
	 */
	public static VideoProfile setCurrent(VideoProfile value) {
		current = value;
		return current;
	}

	public static VideoProfile getCurrent() {
		if (current == null) {
			current = profileHd;
		}

		return current;
	}

	public static VideoProfile reset() {
		current = profileHd;

		return current;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @return the ratio
	 */
	public int getRatio() {
		return ratio;
	}

	/**
	 * @return the multiplier
	 */
	public int getMultiplier() {
		return multiplier;
	}
	
	/**
	 * @return the quality
	 */
	public VideoQuality getQuality() {
		return quality;
	}

	public int getSquared() {
		return squared;
	}
}
