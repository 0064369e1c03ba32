package com.daltevio.config;

/**
 * Sizes the bit layout of a packed block position, one 64-bit long holding X, Y and Z, for a
 * build range. The Y field gets the fewest bits that hold the range; X and Z split what is left.
 */
public final class WorldHeightPacking {
	private static final int VANILLA_Y_BITS = 12;
	private static final int VANILLA_HORIZONTAL_BITS = 26;
	private static final int MAX_Y_BITS = 16;
	/** Blocks kept clear at each end of a field's range, as vanilla's own limits do. */
	private static final int EDGE_MARGIN = 16;
	/** Vanilla's hard horizontal bound. */
	private static final int VANILLA_HORIZONTAL_LIMIT = 30_000_000;

	private static int yBits;
	private static int horizontalBits;
	private static boolean sized;

	private WorldHeightPacking() {}

	/** Sizes the layout in force from the saved config. */
	public static void compute() {
		WorldHeightConfig cfg = WorldHeightConfig.get();
		set(yBitsFor(cfg.getMinY(), cfg.getHeight()));
	}

	/** The fixed 24/16 layout: the most Y bits. */
	public static void fallback() {
		set(MAX_Y_BITS);
	}

	private static void set(int bits) {
		yBits = bits;
		horizontalBits = horizontalBitsFor(bits);
		sized = true;
	}

	private static void ensureSized() {
		if (!sized) compute();
	}

	/** The fewest Y bits, from 12 up to 16, whose range holds minY through minY + height - 1. */
	public static int yBitsFor(int minY, int height) {
		int top = minY + height - 1;
		for (int bits = VANILLA_Y_BITS; bits < MAX_Y_BITS; bits++) {
			if (minY >= minYFor(bits) && top <= maxYFor(bits)) return bits;
		}
		return MAX_Y_BITS;
	}

	public static int borderLimitFor(int minY, int height) {
		return borderLimitOf(horizontalBitsFor(yBitsFor(minY, height)));
	}

	/** The greatest height whose layout still keeps the full world border. */
	public static int maxHeightWithFullBorder() {
		int bits = MAX_Y_BITS;
		while (bits > VANILLA_Y_BITS && horizontalLimitOf(horizontalBitsFor(bits)) < VANILLA_HORIZONTAL_LIMIT) bits--;
		return maxYFor(bits) - minYFor(bits) + 1;
	}

	/** X and Z split evenly what the Y field leaves of the 64 bits. */
	private static int horizontalBitsFor(int yBits) {
		return (64 - yBits) / 2;
	}

	private static int minYFor(int bits) {
		return -(1 << (bits - 1)) + EDGE_MARGIN;
	}

	private static int maxYFor(int bits) {
		return (1 << (bits - 1)) - 1 - EDGE_MARGIN;
	}

	/** Vanilla's bound while the bits hold it, else the largest coordinate they hold. */
	private static int horizontalLimitOf(int bits) {
		return (int) Math.min(VANILLA_HORIZONTAL_LIMIT, (1L << (bits - 1)) - 1);
	}

	private static int borderLimitOf(int bits) {
		return horizontalLimitOf(bits) - EDGE_MARGIN;
	}

	// ---- the layout in force ----

	public static int yBits() {
		ensureSized();
		return yBits;
	}

	public static int horizontalBits() {
		ensureSized();
		return horizontalBits;
	}

	public static boolean isVanillaPacking() {
		return yBits() == VANILLA_Y_BITS && horizontalBits() == VANILLA_HORIZONTAL_BITS;
	}

	public static int minBlockY() {
		return minYFor(yBits());
	}

	public static int maxBlockY() {
		return maxYFor(yBits());
	}

	public static int horizontalInteractLimit() {
		return horizontalLimitOf(horizontalBits());
	}

	public static int borderLimit() {
		return borderLimitOf(horizontalBits());
	}
}
