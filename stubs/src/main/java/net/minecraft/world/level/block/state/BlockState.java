// Stands in for Minecraft's block states.
package net.minecraft.world.level.block.state;

public class BlockState {
}
