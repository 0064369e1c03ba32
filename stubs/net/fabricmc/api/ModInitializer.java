// Stand-in for Fabric Loader's ModInitializer, written from this project's callers.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
