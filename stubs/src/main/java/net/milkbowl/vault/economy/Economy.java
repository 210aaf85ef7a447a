// Stand-in for Vault's net.milkbowl.vault.economy.Economy: the economy service that an economy
// plug-in registers with the server. standin.host.VaultStandIn provides one.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    double getBalance(Player player);

    EconomyResponse depositPlayer(Player player, double amount);

    EconomyResponse withdrawPlayer(Player player, double amount);
}
