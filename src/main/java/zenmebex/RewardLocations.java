/*
 * Holds four effect lists parsed from raw strings. Spawn effects play once at a location, and
 * block effects become repeating effects kept per location. Enter and exit effects play for a
 * player. Any raw string that is null or empty leaves its list null, so every user checks for null
 * first.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class RewardLocations extends CrateComponent
{
  private ArrayList<CrateEffect> spawnLocations = new ArrayList<>();
  private ArrayList<CrateEffect> blockRewardLocations = new ArrayList<>();
   private ArrayList<CrateEffect> enterRewards = new ArrayList<>();
   private ArrayList<CrateEffect> exitRewards = new ArrayList<>();
  
  /**
   * Maps a location's coordinate string to the repeating effects running there, so a second call
   * for the same spot can find them.
   */
  private HashMap<String, ArrayList<RepeatingEffect>> rewardEntities = new HashMap<>();
  
  public RewardLocations(String spawnLocationsRaw, String blockRewardLocationsRaw, String enterRewardsRaw, String exitRewardsRaw) {
    loadRewards(spawnLocationsRaw, blockRewardLocationsRaw, enterRewardsRaw, exitRewardsRaw);
  }
  
  public void spawnRewardsAt(Location loc) {
    if (this.spawnLocations == null) return;
    for (CrateEffect effect : this.spawnLocations) {
      EffectUtil.playAt(effect, loc);
    }
  }
  /**
   * Guards addRewardEntities, which iterates the block-effect list without a null check.
   */
  public void showRewardsAt(Location loc) {
    if (this.blockRewardLocations == null) return;
    addRewardEntities(loc);
  }
  
  public void giveEnterRewards(Player player) {
    if (this.enterRewards == null) return;
    for (CrateEffect effect : this.enterRewards) {
      EffectUtil.playEffect(player, effect);
    }
  }
  
  public void giveExitRewards(Player player) {
    if (this.exitRewards == null) return;
    for (CrateEffect effect : this.exitRewards) {
      EffectUtil.playEffect(player, effect);
    }
  }
  
  /**
   * Effects already running at these coordinates are skipped, so calling this twice for one
   * location starts each block effect only once. The list is put back under the key even when it
   * was newly created.
   */
  public void addRewardEntities(Location loc) {
    String coords = LocationUtil.locationCoords(loc);
    
    ArrayList<RepeatingEffect> entities = this.rewardEntities.get(coords);
    
    if (entities == null) {
      entities = new ArrayList<>();
    }
    for (CrateEffect reward : this.blockRewardLocations) {
      if (!containsReward(reward, entities)) {
        RepeatingEffect renderer = EffectUtil.startEffect(reward, loc);
        entities.add(renderer);
      }
    }
    this.rewardEntities.put(coords, entities);
  }
  
  private boolean containsReward(CrateEffect reward, ArrayList<RepeatingEffect> entities)
  {
    for (RepeatingEffect entity : entities) {
      // Matching is by identity, which holds because the effects come from the same parsed list on
      // each call.
      if (entity.getEffect() == reward) return true;
    }
    return false;
  }
  
  private void loadRewards(String spawns, String blocks, String enter, String exit) {
    this.spawnLocations = parseRewards(spawns);
    this.blockRewardLocations = parseRewards(blocks);
    this.enterRewards = parseRewards(enter);
    this.exitRewards = parseRewards(exit);
  }
  
  /**
   * Null, not an empty list, marks an unset string here.
   */
  private ArrayList<CrateEffect> parseRewards(String rewardsParse) {
    if ((rewardsParse == null) || (rewardsParse.equals(""))) return null;
    return EffectUtil.parseEffects(rewardsParse);
  }
  
  public ArrayList<CrateEffect> getSpawnLocations() {
    return this.spawnLocations;
  }
  
  public ArrayList<CrateEffect> getBlockRewardLocations() {
    return this.blockRewardLocations;
  }
  
  public HashMap<String, ArrayList<RepeatingEffect>> getRewardEntities() {
    return this.rewardEntities;
  }
  
  public ArrayList<CrateEffect> getEnterRewards() {
    return this.enterRewards;
  }
  
  public ArrayList<CrateEffect> getExitRewards() {
    return this.exitRewards;
  }
}
