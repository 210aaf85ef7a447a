/*
 * Holds the string constants for the crate subcommands in three groups: permission nodes, usage
 * lines and help descriptions. Each group has fifteen entries, one per subcommand. The command
 * classes import them statically and use them in their CommandAnnotation values.
 */
package zenmebex;

/**
 * Fields declared in an interface are implicitly public static final, which makes them
 * compile-time constants that annotation attributes accept. The placeholders in each usage line
 * line up with the argument indexes the commands read. For example, "/crate buy <cratename>
 * <amount>" maps to args[1] and args[2] in BuyCommand, and the give usage's <player> <cratename>
 * <amount> map to args[1] through args[3] in GiveCommand.
 */
public interface CommandConstants {

    // Permissions
    String EDITOR_PERMISSION            =       "cr.editor",
            HARD_RELOAD_PERMISSION      =       "cr.hardreload",
            RELOAD_PERMISSION           =       "cr.reload",
            RELOAD_LOCALE_PERMISSION    =       "cr.reloadlocale",
            UPDATE_PERMISSION           =       "cr.update",
            BUY_PERMISSION              =       "cr.buy",
            GIVE_PERMISSION             =       "cr.give",
            GIVE_ALL_PERMISSION         =       "cr.giveall",
            GIVE_KEY_PERMISSION         =       "cr.givekey",
            GIVE_ALL_KEY_PERMISSION     =       "cr.giveallkey",
            INFO_PERMISSION             =       "cr.info",
            LIST_PERMISSION             =       "cr.list",
            MENU_PERMISSION             =       "cr.menu",
            REMOVE_PERMISSION           =       "cr.remove",
            SET_PERMISSION              =       "cr.set";

    // Usages
    String EDITOR_USAGE            =   "/crate editor",
            HARD_RELOAD_USAGE      =   "/crate hardreload",
            RELOAD_USAGE           =   "/crate reload",
            RELOAD_LOCALE_USAGE    =   "/crate reloadlocale",
            UPDATE_USAGE           =   "/crate update",
            BUY_USAGE              =   "/crate buy <cratename> <amount>",
            GIVE_USAGE             =   "/crate give <player> <cratename> <amount>",
            GIVE_ALL_USAGE         =   "/crate giveall <cratename> <amount>",
            GIVE_KEY_USAGE         =   "/crate givekey <player> <cratename> <amount>",
            GIVE_ALL_KEY_USAGE     =   "/crate giveallkey <cratename> <amount>",
            INFO_USAGE             =   "/crate info <cratename>",
            LIST_USAGE             =   "/crate list",
            MENU_USAGE             =   "/crate menu",
            REMOVE_USAGE           =   "/crate remove",
            SET_USAGE              =   "/crate set <cratename>";

    // Descriptions
    String EDITOR_DESCRIPTION      =   "Opens the editor for the plugin. (VIEW-ONLY)",
            HARD_RELOAD_DESCRIPTION =   "Force reloads entire plugin.",
            RELOAD_DESCRIPTION     =   "Reloads the plugin.",
            RELOAD_LOCALE_DESCRIPTION =   "Reloads the plugin's locale.",
            UPDATE_DESCRIPTION      =   "Checks for updates.",
            BUY_DESCRIPTION        =   "Buy a certain crate.",
            GIVE_DESCRIPTION       =   "Gives a player a crate.",
            GIVE_ALL_DESCRIPTION   =   "Gives all player a crate.",
            GIVE_KEY_DESCRIPTION   =   "Gives a player a crate key.",
            GIVE_ALL_KEY_DESCRIPTION = "Gives all player a crate key.",
            INFO_DESCRIPTION       =   "Get information on a crate.",
            LIST_DESCRIPTION       =   "List all current crate types.",
            MENU_DESCRIPTION       =   "Opens crate menu.",
            REMOVE_DESCRIPTION     =   "Remove a block as a crate.",
            SET_DESCRIPTION        =   "Set a block as a crate.";
}
