// Stand-in for the Vault plug-in with an economy behind it: balances per player, in memory. It
// registers the Economy service when enabled, as Vault and an economy plug-in do together.
package standin.host;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VaultStandIn extends JavaPlugin implements Economy {
    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, this, this);
    }

    public void setBalance(Player player, double amount) {
        balances.put(player.getUniqueId(), amount);
    }

    @Override
    public double getBalance(Player player) {
        return balances.getOrDefault(player.getUniqueId(), 0D);
    }

    @Override
    public EconomyResponse depositPlayer(Player player, double amount) {
        if (amount < 0) return new EconomyResponse(false);
        setBalance(player, getBalance(player) + amount);
        return new EconomyResponse(true);
    }

    /** Fails, taking nothing, beyond the balance or for a negative amount. */
    @Override
    public EconomyResponse withdrawPlayer(Player player, double amount) {
        if (amount < 0) return new EconomyResponse(false);
        if (amount > getBalance(player)) return new EconomyResponse(false);
        setBalance(player, getBalance(player) - amount);
        return new EconomyResponse(true);
    }
}
