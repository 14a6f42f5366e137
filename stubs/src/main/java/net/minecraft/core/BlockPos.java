// Stands in for Minecraft's block positions.
package net.minecraft.core;

public class BlockPos {
}
