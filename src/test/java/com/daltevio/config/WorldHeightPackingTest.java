package com.daltevio.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class WorldHeightPackingTest {
    @Test
    void presetsGetTheirBitsAndBorders() {
        // Vanilla and Full Border: 12 Y bits, 26 each way, the full border.
        assertEquals(12, WorldHeightPacking.yBitsFor(-64, 384));
        assertEquals(29_999_984, WorldHeightPacking.borderLimitFor(-64, 384));
        assertEquals(12, WorldHeightPacking.yBitsFor(-2032, 4064));
        assertEquals(29_999_984, WorldHeightPacking.borderLimitFor(-2032, 4064));
        // One block past Full Border needs a 13th bit.
        assertEquals(13, WorldHeightPacking.yBitsFor(-2032, 4065));
        assertEquals(13, WorldHeightPacking.yBitsFor(-2033, 4064));
        // 2x Deep: 14 Y bits leave 25 each way, so the border shrinks to 2^24 - 1 - 16.
        assertEquals(14, WorldHeightPacking.yBitsFor(-2048, 8192));
        assertEquals(16_777_199, WorldHeightPacking.borderLimitFor(-2048, 8192));
        // Max 64k fills 16 bits exactly: 24 each way.
        assertEquals(16, WorldHeightPacking.yBitsFor(-32752, 65504));
        assertEquals(8_388_591, WorldHeightPacking.borderLimitFor(-32752, 65504));
        assertEquals(4064, WorldHeightPacking.maxHeightWithFullBorder());
    }

    @Test
    void fallbackIs24By16() {
        WorldHeightPacking.fallback();
        assertEquals(16, WorldHeightPacking.yBits());
        assertEquals(24, WorldHeightPacking.horizontalBits());
        assertEquals(-32752, WorldHeightPacking.minBlockY());
        assertEquals(32751, WorldHeightPacking.maxBlockY());
        assertEquals(8_388_607, WorldHeightPacking.horizontalInteractLimit());
        assertEquals(8_388_591, WorldHeightPacking.borderLimit());
    }
}
