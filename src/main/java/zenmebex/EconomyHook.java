/*
 * Connects to an economy provider registered with Vault and offers deposit, withdraw and balance
 * calls for players. hooked is set only when the Vault plugin is present and a provider is
 * registered. Until then the money methods return false or -1 without touching the economy.
 */
package zenmebex;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class EconomyHook extends ModuleBase {

    private Economy economy;
    private boolean hooked;

    public EconomyHook(ZenmeBex plugin) {
        super(plugin);
    }

    @Override
    public boolean initialize() {
        // Checks the plugin first, then the service registration, then the provider; each failing
        // step leaves hooked false.
        if (plugin.getServer().getPluginManager().getPlugin("Vault") == null) {
            hooked = false;
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = plugin.getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            hooked = false;
            return false;
        }
        economy = rsp.getProvider();
        if (economy != null) {
            hooked = true;
        }
        return economy != null;
    }

    @Override
    public void cleanup() {
        economy = null;
    }

    public boolean deposit(Player player, double amount) {
        if (!hooked) return false;
        // The result is Vault's transactionSuccess flag for the response.
        return economy.depositPlayer(player, amount).transactionSuccess();
    }

    public boolean withdraw(Player player, double amount) {
        if (!hooked) return false;
        return economy.withdrawPlayer(player, amount).transactionSuccess();
    }

    public double getBalance(Player player) {
        if (!hooked) return -1D; // -1 for error.
        return economy.getBalance(player);
    }

    public boolean isHooked() {
        return hooked;
    }

    public Economy getEconomy() {
        return economy;
    }
}
