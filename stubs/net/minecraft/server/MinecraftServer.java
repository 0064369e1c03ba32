// Stand-in for Minecraft's MinecraftServer, written from this project's callers: a mixin target whose
// save paths resolve inside the save's root folder.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.class_5218;

public class MinecraftServer {
    private final Path saveRoot;

    public MinecraftServer(Path saveRoot) {
        this.saveRoot = saveRoot;
    }

    public Path method_27050(class_5218 resource) {
        return saveRoot.resolve(resource.path()).normalize();
    }
}
