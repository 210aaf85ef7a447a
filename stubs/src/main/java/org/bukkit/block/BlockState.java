// Stand-in for org.bukkit.block.BlockState of the Bukkit API: the state of a block that holds no
// more than its type.
package org.bukkit.block;

public class BlockState {
}
