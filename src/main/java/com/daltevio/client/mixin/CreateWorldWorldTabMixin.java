/*
 * Hooks the constructor of class_525$class_8095 right after method_47610 returns the grid's row
 * helper, and adds a HeightEntryButton through it first, so the button lands ahead of rows the
 * constructor adds later.
 */
package com.daltevio.client.mixin;

import com.daltevio.client.gui.HeightEntryButton;
import com.daltevio.client.gui.WorldHeightConfigScreen;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_7845;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Adds the world height entry button as a full-width first row of the World
 * tab's grid, opening the height config screen on press.
 */
@Environment(EnvType.CLIENT)
@Mixin(targets = "net/minecraft/class_525$class_8095")
public abstract class CreateWorldWorldTabMixin {

    @ModifyExpressionValue(method = "<init>",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/class_7845;method_47610(I)Lnet/minecraft/class_7845$class_7939;"))
    private class_7845.class_7939 iwh$addHeightButtonFirst(class_7845.class_7939 rowHelper) {
        var button = new HeightEntryButton(0, 0, 308, 20, () -> {
            // The screen is built on press, not at tab creation, and receives mc.field_1755 as its
            // argument.
            class_310 mc = class_310.method_1551();
            mc.method_1507(new WorldHeightConfigScreen(mc.field_1755));
        });
        // The 2 is what makes this the full-width row.
        rowHelper.method_47613(button, 2);
        // Returning the same helper lets the constructor's later calls keep using it, so the
        // remaining widgets follow the button.
        return rowHelper;
    }
}
