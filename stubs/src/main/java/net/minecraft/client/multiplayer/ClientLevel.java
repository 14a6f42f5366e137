// Stands in for Minecraft's client level: a plain overworld with the game's fixed face shading.
package net.minecraft.client.multiplayer;

import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;

public class ClientLevel implements BlockAndTintGetter {

	public float getShade(Direction direction, boolean shade) {
		if (!shade) {
			return 1.0F;
		}
		return switch (direction) {
			case DOWN -> 0.5F;
			case UP -> 1.0F;
			case NORTH, SOUTH -> 0.8F;
			case WEST, EAST -> 0.6F;
		};
	}

	public float getShade(float normalX, float normalY, float normalZ, boolean shade) {
		if (!shade) {
			return 1.0F;
		}
		return normalX * normalX * 0.6F + normalY * normalY * (normalY > 0 ? 1.0F : 0.5F) + normalZ * normalZ * 0.8F;
	}
}
