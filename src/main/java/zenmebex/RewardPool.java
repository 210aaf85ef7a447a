/*
 * Holds a crate's reward list and its minimum and maximum reward count. The list is parsed from
 * raw lines in the constructor. Each parsed reward is told the summed chance of all parsed
 * rewards, then formats its own chances. Crate reads the list for its weighted draw.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

public class RewardPool extends CrateComponent
{
  private Crate crate;
  private int minRewards;
  private int maxRewards;
  /**
   * Always 100 and returned by getTotalChance, whatever the parsed chances add up to.
   */
  private final double totalChance = 100.0D;
  private ArrayList<Reward> rewards = new ArrayList<>();
  
  /**
   * Leaves both counts at 0 and the reward list empty.
   */
  public RewardPool() {}
  
  public RewardPool(int minRewards, int maxRewards, List<String> rewardsRaw) {
    setMinRewards(minRewards);
    setMaxRewards(maxRewards);
    
    parseRewards(rewardsRaw);
  }
  
  /**
   * A line whose Reward constructor throws NullPointerException is logged and skipped. The total
   * is set only after every line is read, so each reward sees the same sum: chances 10 and 30 give
   * every reward a total of 40.
   */
  private void parseRewards(List<String> rewardsRaw) {
    double totalProbability = 0;
    for (String rewardRaw : rewardsRaw) {
      try {
        Reward reward = new Reward(rewardRaw);
        addReward(reward);
        // For example, chances 10.5 then 20.7 give 10.5, then 31.2.
        totalProbability = totalProbability + reward.getChance();
      } catch (NullPointerException e) {
        Messenger.severe(MessageConstants.ERROR_IN_LINE_MESSAGE + rewardRaw);
      }
    }
    for (Reward reward : this.rewards) {
      reward.setTotalChance(totalProbability);
      reward.formatChances();
    }
  }
  
  private void addReward(Reward reward) {
    this.rewards.add(reward);
  }
  
  public int getMinRewards() {
    return this.minRewards;
  }
  
  public void setMinRewards(int minRewards) {
    this.minRewards = minRewards;
  }
  
  public int getMaxRewards() {
    return this.maxRewards;
  }
  
  public void setMaxRewards(int maxRewards) {
    this.maxRewards = maxRewards;
  }
  
  public double getTotalChance() {
    return this.totalChance;
  }
  
  public ArrayList<Reward> getRewards() {
    return this.rewards;
  }
  
  public void setRewards(ArrayList<Reward> rewards) {
    this.rewards = rewards;
  }
  
  /**
   * Each reward goes on its own line, with a newline before the first; an empty pool gives an
   * empty string.
   */
  @Override
  public String toString()
  {
    String finString = "";
    
    for (Reward rew : this.rewards) {
      finString = finString + "\n" + rew.toString();
    }
    
    return finString;
  }
}
