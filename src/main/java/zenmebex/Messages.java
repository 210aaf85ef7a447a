/*
 * Holds a crate's requirement message and reward broadcast. checkRequirement sends the requirement
 * message to the player when a requirement fails. sendRewardMessage broadcasts the reward message
 * joined with each reward's inline text. Both take the crate used for placeholders from the first
 * reward, so both need a non-empty list.
 */
package zenmebex;

import java.util.List;

import org.bukkit.entity.Player;

public class Messages extends CrateComponent
{
  private String message;
  private String rewardMessage;
  
  public Messages(String message, String rewardMessage)
  {
    this.setMessage(message);
    this.setRewardMessage(rewardMessage);
  }
  
  /**
   * Returns true only when RequirementUtil reports the requirement unmet and the message is
   * non-empty, after sending it. An empty message or a met requirement returns false without
   * sending.
   */
  public boolean checkRequirement(Player player, List<Reward> rewards) {
    String toSend = this.message;
    
    if (!RequirementUtil.meetsRequirement(player, toSend, rewards)) {
      if (!toSend.equals("")) {
        player.sendMessage(MessageUtil.translateWithContext(toSend, player, rewards.get(0).getCrate()));
        return true;
      }
    }
    return false;
  }
  
  /**
   * The broadcast is the reward message followed by the inline text of each non-null reward, in
   * list order. For example, "Won:" with inlines " A" and " B" gives "Won: A B". The result is
   * whatever Messenger.broadcast returns.
   */
  public boolean sendRewardMessage(Player player, List<Reward> rewards) {
    String toBroadcast = "";
    if (this.rewardMessage != null) {
      toBroadcast = this.rewardMessage;
    }
    if (rewards != null) {
      for (Reward reward : rewards) {
        if ((reward != null) && (reward.getInlineBroadcastMessage() != null) && (reward.getInlineBroadcastMessage() != "")) {
          toBroadcast = toBroadcast + reward.getInlineBroadcastMessage();
        }
      }
    }
    if (Messenger.broadcast(MessageUtil.translateWithContext(toBroadcast, player, rewards.get(0).getCrate()))) return true;
    return false;
  }
  
  public String getMessage() {
    return this.message;
  }
  
  public void setMessage(String message) {
    this.message = message; }
  
  public String getRewardMessage() {
    return this.rewardMessage;
  }
  
  public void setRewardMessage(String rewardMessage) {
    this.rewardMessage = rewardMessage;
  }
}
