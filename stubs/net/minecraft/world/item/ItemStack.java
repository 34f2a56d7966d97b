// Stand-in for Minecraft's class of this name, to build and test here.
package net.minecraft.world.item;

public class ItemStack {
}
