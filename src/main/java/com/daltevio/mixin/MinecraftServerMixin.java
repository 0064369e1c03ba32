package com.daltevio.mixin;

import com.daltevio.config.WorldHeightConfig;
import com.daltevio.config.WorldHeightLock;

import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Binds the world-height lock to the save's root directory at the start of
 * {@code method_3786} and releases it at the end of {@code method_3782}.
 */
@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {

    /**
     * Binding at HEAD happens before any of method_3786 runs, keyed to the save's root directory.
     */
    @Inject(method = "method_3786", at = @At("HEAD"))
    private void iwh$bindWorldHeight(final CallbackInfo ci) {
        final MinecraftServer server = (MinecraftServer) (Object) this;
        WorldHeightLock.bind(server.method_27050(class_5218.field_24188));
    }

    /**
     * A TAIL injection runs only when method_3782 returns normally; a throw skips the release.
     */
    @Inject(method = "method_3782", at = @At("TAIL"))
    private void iwh$releaseWorldHeight(final CallbackInfo ci) {
        WorldHeightConfig.releaseWorldLock();
    }
}
