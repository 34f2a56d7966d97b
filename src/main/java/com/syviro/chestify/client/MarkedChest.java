/*
 * Pairs a block position with the item stack shown as its icon.
 */
package com.syviro.chestify.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public record MarkedChest(BlockPos pos, ItemStack icon) {
}
