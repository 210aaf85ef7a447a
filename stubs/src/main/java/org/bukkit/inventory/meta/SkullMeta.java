// Stand-in for org.bukkit.inventory.meta.SkullMeta of the Bukkit API. No material of the stand-in
// is a skull, so no item hands one out.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {
    private String owner;

    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }
}
