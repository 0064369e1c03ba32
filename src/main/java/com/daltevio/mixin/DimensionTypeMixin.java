package com.daltevio.mixin;

import com.daltevio.config.WorldHeightConfig;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.class_2874;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Overrides the min Y, height and logical height of the vanilla 384-tall overworld
 * with the configured values.
 *
 * <p>The overworld is identified by its base Y range (min Y -64, height 384), read
 * from the record fields; every other dimension type passes through unchanged.
 */
@Mixin(class_2874.class)
public abstract class DimensionTypeMixin {

    // Base min Y and height as stored in the record (vanilla overworld: -64 / 384).
    @Shadow @Final private int comp_651;
    @Shadow @Final private int comp_652;

    /**
     * Reads the backing fields, not the accessors below, so the check always sees the stored
     * values rather than the rewritten ones.
     */
    private boolean iwh$isVanillaOverworld() {
        return comp_651 == -64 && comp_652 == 384;
    }

    @ModifyReturnValue(method = "comp_651", at = @At("RETURN"))
    private int iwh$minY(final int original) {
        return iwh$isVanillaOverworld() ? WorldHeightConfig.effectiveMinY() : original;
    }

    @ModifyReturnValue(method = "comp_652", at = @At("RETURN"))
    private int iwh$height(final int original) {
        return iwh$isVanillaOverworld() ? WorldHeightConfig.effectiveHeight() : original;
    }

    @ModifyReturnValue(method = "comp_653", at = @At("RETURN"))
    private int iwh$logicalHeight(final int original) {
        // Logical height is set to the full effective height, not kept at vanilla's logical value.
        return iwh$isVanillaOverworld() ? WorldHeightConfig.effectiveHeight() : original;
    }
}
