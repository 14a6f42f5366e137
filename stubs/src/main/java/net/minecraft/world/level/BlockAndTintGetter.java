// Stands in for Minecraft's read access to a level for rendering.
package net.minecraft.world.level;

public interface BlockAndTintGetter {
}
