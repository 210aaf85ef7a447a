// Stand-in for org.bukkit.entity.Player of the Bukkit API: a joined player with a name, an
// offline-mode UUID, permissions, the block they look at and the messages they receive. Messages
// print as "[NAME] text"; nothing else reaches a client, so sounds and pushes are logged.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public class Player extends HumanEntity implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<>();
    private final List<String> messages = new ArrayList<>();
    private Block target;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(String name, boolean op, Location location) {
        super(location);
        this.name = name;
        this.op = op;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean isOp() {
        return op;
    }

    /** An op holds every permission; anyone else what was granted, then the plug-ins' defaults. */
    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node) || Bukkit.getPluginManager().isDefaultPermission(node);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getLogger().info("[" + name + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    /** The block looked at, whatever the transparent set and distance. */
    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        return target != null ? target : getLocation().getBlock();
    }

    public void setTargetBlock(Block block) {
        target = block;
    }

    /** Nothing to resend without a client. */
    public void updateInventory() {
    }

    public void playSound(Location loc, Sound sound, float volume, float pitch) {
        Bukkit.getLogger().info("Sound " + sound + " at " + loc + " for " + name);
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
        Bukkit.getLogger().info(name + " is pushed " + velocity);
    }

    public Vector getVelocity() {
        return velocity;
    }
}
