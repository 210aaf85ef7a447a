package zenmebex;

import java.util.List;

import org.bukkit.entity.Player;

public class RequirementUtil {

    private RequirementUtil() {
    }

    /**
     * A reward with its own open message meets the requirement, so the crate's open message is
     * only needed when none of the rewards carries one.
     */
    public static boolean meetsRequirement(Player player, String message, List<Reward> rewards) {
        for (Reward reward : rewards) {
            if (reward != null && reward.getOpenMessage() != null)
                return true;
        }
        return false;
    }
}
