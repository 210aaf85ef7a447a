// Stand-in for org.bukkit.inventory.Inventory of the Bukkit API. As on a real server, getItem of an
// empty slot is null, stacks put in are copies, and getContents hands out the stored stacks.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String title;
    private final ItemStack[] slots;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.title = title;
        this.slots = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return slots.length;
    }

    public ItemStack getItem(int index) {
        return slots[index];
    }

    public void setItem(int index, ItemStack item) {
        slots[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    /**
     * Entries past this inventory's size are dropped without notice; Bukkit throws
     * IllegalArgumentException when the array is longer than the inventory.
     */
    public void setContents(ItemStack[] items) {
        for (int i = 0; i < slots.length; i++) {
            setItem(i, i < items.length ? items[i] : null);
        }
    }

    public int firstEmpty() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) return i;
        }
        return -1;
    }

    /**
     * Fills similar stacks first, then empty slots. What does not fit comes back, keyed by the
     * index of its argument.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            // A null element fails here, and in removeItem, with a NullPointerException; Bukkit
            // rejects it first with IllegalArgumentException.
            int left = items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(items[i])) {
                    int moved = Math.min(left, items[i].getMaxStackSize() - slots[slot].getAmount());
                    if (moved <= 0) continue;
                    slots[slot].setAmount(slots[slot].getAmount() + moved);
                    left -= moved;
                }
            }
            for (int slot = firstEmpty(); slot >= 0 && left > 0; slot = firstEmpty()) {
                slots[slot] = items[i].clone();
                slots[slot].setAmount(Math.min(left, items[i].getMaxStackSize()));
                left -= slots[slot].getAmount();
            }
            keepLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    /** Takes the amount of each item from similar stacks. What was not found comes back. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int left = items[i].getAmount();
            for (int slot = 0; slot < slots.length && left > 0; slot++) {
                if (slots[slot] != null && slots[slot].isSimilar(items[i])) {
                    int taken = Math.min(left, slots[slot].getAmount());
                    slots[slot].setAmount(slots[slot].getAmount() - taken);
                    if (slots[slot].getAmount() == 0) slots[slot] = null;
                    left -= taken;
                }
            }
            keepLeftover(leftover, i, items[i], left);
        }
        return leftover;
    }

    private static void keepLeftover(HashMap<Integer, ItemStack> leftover, int index, ItemStack item, int left) {
        if (left <= 0) return;
        ItemStack rest = item.clone();
        rest.setAmount(left);
        leftover.put(index, rest);
    }
}
