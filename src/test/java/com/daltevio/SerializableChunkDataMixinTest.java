/*
 * Calls the mixin's private handler by reflection on a four-slot section array with one real
 * section at index 1, and checks which empty slots it fills and that no filled slot shares its
 * method_38294 object with the real section or with another filled slot.
 */
package com.daltevio;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.daltevio.mixin.SerializableChunkDataMixin;

import java.lang.reflect.Method;

import net.minecraft.class_11897;
import net.minecraft.class_1923;
import net.minecraft.class_2826;
import net.minecraft.class_2841;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_9240;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class SerializableChunkDataMixinTest {
    @Test
    void elidedSectionsEachGetTheirOwnBiomes() throws Exception {
        class_2826 real = new class_2826(new class_2841<>(), new class_2841<>());
        class_2826[] sections = {null, real, null, null};
        Method refill = SerializableChunkDataMixin.class.getDeclaredMethod("iwh$refillElidedSections",
                class_3218.class, class_4153.class, class_9240.class, class_1923.class,
                CallbackInfoReturnable.class, class_2826[].class, class_11897.class);
        refill.setAccessible(true);
        // An anonymous subclass supplies an instance to invoke the handler on; the five leading
        // arguments are null, so only the array and the last argument carry data.
        refill.invoke(new SerializableChunkDataMixin() {}, null, null, null, null, null, sections, new class_11897());
        assertNull(sections[0]);
        assertNotNull(sections[2]);
        assertNotSame(real.method_38294(), sections[2].method_38294());
        assertNotSame(sections[2].method_38294(), sections[3].method_38294());
    }
}
