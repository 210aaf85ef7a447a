// Stand-in for org.bukkit.DyeColor of the Bukkit API: the dye that the plug-in names.
package org.bukkit;

public enum DyeColor {
    RED((byte) 14);

    private final byte data;

    DyeColor(byte data) {
        this.data = data;
    }

    /** The wool data value of this dye. */
    @Deprecated
    public byte getData() {
        return data;
    }
}
