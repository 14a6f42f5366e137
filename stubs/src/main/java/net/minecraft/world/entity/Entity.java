// Stands in for Minecraft's entities.
package net.minecraft.world.entity;

public class Entity {
}
