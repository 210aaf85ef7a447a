// Stand-in for org.bukkit.command.Command of the Bukkit API.
package org.bukkit.command;

public class Command {
}
