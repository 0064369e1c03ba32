// Stand-in for the game's RenderPipeline, written from this project's callers: only passed along.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
