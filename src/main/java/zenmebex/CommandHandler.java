/*
 * Routes the plugin's chat command. The first argument picks either a built-in reply (info,
 * command list, help) or a registered subcommand object. A subcommand is checked in turn for
 * player-only use, enabled state, the permission named in its class annotation and a minimum
 * argument count, and only then does its execute run. The subcommand list is built when the module
 * base constructor calls initialize and is dropped by cleanup, so dispatch and registerCommand
 * need the span between the two. Each refusal sends a translated message and returns false.
 */
package zenmebex;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler extends ModuleBase implements CommandExecutor {

    /**
     * Registered subcommands in insertion order, searched by onCommand and listed by
     * sendCommandList; null before initialize and after cleanup.
     */
    private ArrayList<AbstractCommand> commands;

    public CommandHandler(ZenmeBex plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        commands = new ArrayList<>();
        registerCommands();
        return true;
    }

    @Override
    public void cleanup() {
        commands = null;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Only the first argument is lowercased. A missing argument becomes the empty string,
        // which falls into the help case below.
        String subCommand = (args.length > 0) ? args[0].toLowerCase() : "";
        String permMenu = "cr.crate";
        switch (subCommand) {
            // Special Commands
            case "version":
            case "creatorVeR-":
                sendInfo(sender);
                return true;
            case "commands":
                // The command list is open to holders of cr.command or to operators, while help
                // below checks only cr.crate.
                if (PermissionUtil.has(sender, "cr.command") || sender.isOp()) {
                    sendCommandList(sender);
                    return true;
                } else {
                    Messenger.send(sender, plugin.translate("command.permission.none"));
                    return false;
                }
            case "":
            case "?":
            case "help":
                if (PermissionUtil.has(sender, permMenu)) {
                    sendHelp(sender);
                    return true;
                } else {
                    Messenger.send(sender, plugin.translate("command.permission.none"));
                    return false;
                }
            default:
                // Linear search by exact name against the lowercased input, so a subcommand's name
                // must be lowercase to ever match. The first match decides the outcome and no
                // later entry is tried.
                for (AbstractCommand c : commands) {
                    if (c.getCommandName().equals(subCommand)) {
                        // The player-only test comes before the enabled and permission tests, so a
                        // console sender gets the player-only message even for a disabled command.
                        if (c.getCommandInfo().isPlayerOnly() && !(sender instanceof Player)) {
                            Messenger.send(sender, plugin.translate("command.playeronly.usage"));
                            return false;
                        }
                        CommandAnnotation annot = c.getClass().getAnnotation(CommandAnnotation.class);
                        if (c.getCommandInfo().isEnabled()) {
                            if (PermissionUtil.has(sender, annot.permission())) {
                                // args still holds the subcommand name, so the length counts it.
                                // give has length 4, so "give a b c" passes while "give a b" gets
                                // the incorrect-arguments reply with the annotation's usage line
                                // appended.
                                if (args.length >= c.getLength()) {
                                    return c.execute(plugin, sender, args);
                                } else {
                                    String message = plugin.translate("command.incorrect.arguments");
                                    if (annot.usage() != null) message += "\n" + annot.usage();
                                    Messenger.send(sender, message);
                                    return false;
                                }
                            } else {
                                Messenger.send(sender, plugin.translate("command.permission.none"));
                                return false;
                            }
                        }
                        // A matched but disabled command sends nothing and returns false.
                        return false;
                    }
                }
                Messenger.send(sender, plugin.translate("command.unknown.notfound"));
                return false;
        }
    }

    /**
     * Sends a fixed credit line followed by the plugin's toString text.
     */
    private void sendInfo(CommandSender sender) {
        Messenger.send(sender,
                "%gold%Crate Reloaded created by %green%SampleDev%light_purple%(Player1234).%green% Enjoy!\n"
                        + getPlugin().toString());
    }

    private void sendHelp(CommandSender sender) {
        Messenger.send(sender, getPlugin().getMessages().translate("help.user"));
    }

    /**
     * Builds one line per registered command from its class annotation: usage in green, a gold
     * dash, then the description in white.
     */
    private void sendCommandList(CommandSender sender) {
        String message = "";
        for (AbstractCommand abstractCommand : commands) {
            CommandAnnotation annot = abstractCommand.getClass().getAnnotation(CommandAnnotation.class);
            message += "" + ChatColor.GREEN + annot.usage() + ChatColor.GOLD + " - " + ChatColor.WHITE + annot.description() + "\n";
        }
        Messenger.send(sender, message);
    }

    /**
     * Public way to add a subcommand after initialize. It is appended after the built-in ones and
     * takes part in dispatch at once.
     */
    public void registerCommand(AbstractCommand command) {
        addCommand(command);
    }

    /**
     * Each CommandInfo holds the subcommand name, an optional minimum args length that counts the
     * name itself, and a player-only flag. set, remove, buy and menu refuse non-player senders.
     */
    private void registerCommands() {
        CommandInfo reload = new CommandInfo.Builder("reload").build();
        CommandInfo hardReload = new CommandInfo.Builder("hardreload").build();
        CommandInfo reloadLocale = new CommandInfo.Builder("reloadlocale").build();
        CommandInfo update = new CommandInfo.Builder("update").build();
        CommandInfo give = new CommandInfo.Builder("give").setLength(4).build();
        CommandInfo giveall = new CommandInfo.Builder("giveall").setLength(3).build();
        CommandInfo givekey = new CommandInfo.Builder("givekey").setLength(4).build();
        CommandInfo givekeyall = new CommandInfo.Builder("giveallkey").setLength(3).build();
        CommandInfo set = new CommandInfo.Builder("set").setPlayerOnly(true).setLength(2).build();
        CommandInfo remove = new CommandInfo.Builder("remove").setPlayerOnly(true).build();
        CommandInfo list = new CommandInfo.Builder("list").build();
        CommandInfo buy = new CommandInfo.Builder("buy").setPlayerOnly(true).setLength(3).build();
        CommandInfo menu = new CommandInfo.Builder("menu").setPlayerOnly(true).build();
        CommandInfo info = new CommandInfo.Builder("info").setLength(2).build();
        addCommand(new ReloadCommand(plugin, reload));
        addCommand(new HardReloadCommand(plugin, hardReload));
        addCommand(new ReloadLocaleCommand(plugin, reloadLocale));
        addCommand(new UpdateCommand(plugin, update));
        addCommand(new GiveCommand(plugin, give));
        addCommand(new GiveAllCommand(plugin, giveall));
        addCommand(new GiveKeyCommand(plugin, givekey));
        addCommand(new GiveAllKeyCommand(plugin, givekeyall));
        addCommand(new SetCrateCommand(plugin, set));
        addCommand(new RemoveCommand(plugin, remove));
        addCommand(new ListCommand(plugin, list));
        addCommand(new BuyCommand(plugin, buy));
        addCommand(new MenuCommand(plugin, menu));
        addCommand(new InfoCommand(plugin, info));
    }

    private void addCommand(AbstractCommand command) {
        commands.add(command);
    }

    public ArrayList<AbstractCommand> getCommands() {
        return commands;
    }

    public void setCommands(ArrayList<AbstractCommand> commands) {
        this.commands = commands;
    }
}
