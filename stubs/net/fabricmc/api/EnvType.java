// Stand-in for Fabric Loader's EnvType, written from this project's callers.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
