package zenmebex;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Fills the %name% placeholders of one message, one group per call, so calls can be chained.
 */
public class PlaceholderParser {

    private String text;

    public PlaceholderParser(String text) {
        this.text = text;
    }

    /**
     * The prefix goes first, because it holds colour placeholders of its own. The crate list is
     * filled here too, since this is the only step that the console's messages get. '&' colour
     * codes, as in item names, are translated as well.
     */
    public PlaceholderParser parseColors() {
        text = text.replace("%prefix%", Messenger.getPrefix());
        if (text.contains("%crates%")) {
            text = text.replace("%crates%", ZenmeBex.getInstance().getCrateManager().getCrateNames());
        }
        text = text.replace("%dark_grey%", ChatColor.DARK_GRAY.toString());
        for (ChatColor color : ChatColor.values()) {
            text = text.replace("%" + color.name().toLowerCase() + "%", color.toString());
        }
        text = ChatColor.translateAlternateColorCodes('&', text);
        return this;
    }

    public PlaceholderParser parsePlayer(Player player) {
        text = text.replace("%player%", player.getName());
        return this;
    }

    /**
     * A null crate leaves every crate placeholder, and a null player the two amounts.
     */
    public PlaceholderParser parseCrate(Crate crate, Player player) {
        if (crate == null) return this;
        text = text.replace("%crate%", crate.getName()).replace("%displayname%", crate.getDisplayName())
                .replace("%price%", MessageUtil.getDecimalFormat().format(crate.getPrice()));
        if (player == null) return this;
        CrateKeyStore keyStore = ZenmeBex.getInstance().getCrateManager().getKeyStore();
        text = text.replace("%camount%", String.valueOf(keyStore.getKeyCount(player, crate)))
                .replace("%kamount%", String.valueOf(keyStore.countKeys(player, crate)));
        return this;
    }

    @Override
    public String toString() {
        return text;
    }
}
