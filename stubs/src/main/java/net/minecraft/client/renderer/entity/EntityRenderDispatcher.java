// Stands in for Minecraft's entity renderer, in a world where nothing is lit.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {

	public <E extends Entity> int getPackedLightCoords(E entity, float partialTicks) {
		// Always 0 here; the game asks the entity's renderer.
		return 0;
	}
}
