// Stand-in for org.bukkit.enchantments.Enchantment of the Bukkit API (1.8 era): the enchantments
// that the shipped crate.yml names, with their numeric ids.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL(16);

    private final int id;

    Enchantment(int id) {
        this.id = id;
    }

    /** Null for an id that no enchantment has. */
    @Deprecated
    public static Enchantment getById(int id) {
        for (Enchantment enchantment : values()) {
            if (enchantment.id == id) return enchantment;
        }
        return null;
    }
}
