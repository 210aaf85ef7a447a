// Stand-in for org.bukkit.Material of the Bukkit API (1.8 era): the materials that the plug-in, its
// shipped files and the stand-in server name, with their numeric ids.
package org.bukkit;

public enum Material {
    AIR(0), STONE(1), WOOL(35), CHEST(54), REDSTONE_TORCH_ON(76), ENDER_CHEST(130), TRIPWIRE_HOOK(131), TRAPPED_CHEST(146),
    STAINED_GLASS_PANE(160), COAL(263), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
    DIAMOND_SWORD(276, 1), LEATHER_HELMET(298, 1), LEATHER_CHESTPLATE(299, 1), LEATHER_LEGGINGS(300, 1),
    LEATHER_BOOTS(301, 1), GOLDEN_APPLE(322), PAPER(339), EMERALD(388), ENCHANTED_BOOK(403, 1),
    NAME_TAG(421);

    private final int id;
    private final int maxStackSize;

    Material(int id) {
        this(id, 64);
    }

    Material(int id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /** Null for an id that no material has. */
    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) return material;
        }
        return null;
    }

    /** Null for a name that no material has. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name.toUpperCase());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
