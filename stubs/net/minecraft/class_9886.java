// Stand-in for Minecraft 1.21.11 (not the game): ToolMaterial.
package net.minecraft;

public record class_9886(class_6862<class_2248> incorrectBlocksForDrops, int durability, float speed,
                         float attackDamageBonus, int enchantmentValue, class_6862<class_1792> comp_2935) {
}
