// Stand-in for Brigadier's Message, written from this project's callers.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
