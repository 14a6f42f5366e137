// Stands in for Minecraft's world renderer, in a world where nothing is lit.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class LevelRenderer {

	public static int getLightColor(BlockAndTintGetter level, BlockState state, BlockPos pos) {
		// Always 0 here; the game returns the position's packed light.
		return 0;
	}
}
