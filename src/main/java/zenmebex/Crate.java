/*
 * Base type for every crate kind. It holds the crate's identity and reads all of its parts through
 * a CrateSettings object. Item handout, buying, reward messages and the weighted random reward
 * draw all delegate to those parts. setSettings must be called before any method that reads the
 * settings; CrateBuilder.build does this before returning a crate. Subclasses supply award.
 */
package zenmebex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public abstract class Crate
{
   private final String name;
   private final String key;
   private String displayName;
   private CrateType type;
   private CrateSettings settings;
  
   public Crate(CrateType type, String name, String displayName)
   {
     this.type = type;
     this.name = name;
     // Color codes written with & are translated. When no display name is given, the translated
     // internal name is used instead.
     this.displayName = (displayName == null ? ChatColor.translateAlternateColorCodes('&', name) : ChatColor.translateAlternateColorCodes('&', displayName));
     // The key joins name and type name, so a crate "gold" of type KEYCRATE has the key
     // "gold:KEYCRATE".
     this.key = name + ":" + type.name();
   }
  
   public Crate setSettings(CrateSettings settings) {
     this.settings = settings;
     return this;
   }
   
   public String getName() {
     return this.name;
   }
  
   public String getKey() {
     return this.key;
   }
  
   public String getDisplayName() {
     return this.displayName;
   }
  
   public CrateType getType() {
     return this.type;
   }
   
   /**
    * This and the getters below read through settings, so they throw if setSettings has not run.
    */
   public ItemStack getCrateItem() {
     return this.settings.getKey().getItem();
   }
   public ItemStack getDisplayItem() {
     return this.settings.getPreview().getItem();
   }
   public double getPrice() {
     return this.settings.getPrice().getAmount();
   }
   public RewardPool getRewardPool() {
     return this.settings.getRewardPool();
   }
   public RewardCount getCount() {
     return this.settings.getCount();
   }
   public RewardLocations getRewardLocations() {
     return this.settings.getRewardLocations();
   }
   public CrateKeyItem getKeyItem() {
     return this.settings.getKey();
   }
   public PreviewItem getPreviewItem() {
     return this.settings.getPreview();
   }
   public abstract void award(Player player, int amount);
  
 
   /**
    * KeyCrate instances are handed their display item; every other kind is handed its key item.
    */
   public void giveRewards(Player player, int count)
   {
     if (this instanceof KeyCrate) {
       giveDisplayItems(player, count);
     } else {
       giveItems(player, count);
     }
   }
  
   /**
    * The count is capped at 2304. One item is added per loop pass, and each pass checks the
    * inventory again, so once it fills the rest are dropped at the player's feet.
    */
   public void giveItems(Player player, int count) {
     if (count > 2304) {
       count = 2304;
     }
     for (int i = 0; i < count; i++) {
       if (PlayerUtil.isInventoryFull(player)) {
         player.getWorld().dropItemNaturally(player.getLocation(), getCrateItem());
       } else
         player.getInventory().addItem(getCrateItem());
     }
   }

   public void giveDisplayItems(Player player, int count)
   {
     if (count > 2304) {
       count = 2304;
     }
     for (int i = 0; i < count; i++) {
       if (PlayerUtil.isInventoryFull(player)) {
         player.getWorld().dropItemNaturally(player.getLocation(), getDisplayItem());
       } else
         player.getInventory().addItem(getDisplayItem());
     }
   }
  
   public boolean isPreviewEnabled() {
     return this.settings.getPreview().isEnabled();
   }
  
   public boolean matchesDisplayItem(ItemStack compareItem)
   {
     return ItemUtils.isSimilar(compareItem, getDisplayItem());
   }
  
   public boolean matchesKeyItem(ItemStack compareItem)
   {
     return ItemUtils.isSimilar(compareItem, getCrateItem());
   }
  
   public boolean isPriceEnabled() {
     return this.settings.getPrice().isEnabled();
   }
  
   /**
    * Returns false without charging when buying is disabled or the withdrawal fails. A price of 50
    * with quantity 3 withdraws 150 and then hands out 3 items through giveRewards.
    */
   public boolean purchase(Player player, int quantity)
   {
     if (!this.settings.getPrice().isEnabled()) return false;
     
     double totalPrice = this.settings.getPrice().getAmount() * quantity;
     
     if (ZenmeBex.getInstance().getEconomyManager().withdraw(player, totalPrice)) {
       giveRewards(player, quantity);
       return true;
     }
     
     return false;
   }
  
   public boolean isAnimationEnabled() {
     return this.settings.getOpener().isEnabled();
   }
  
   public boolean isRoulette() {
     return this instanceof SessionCrateVariant;
   }
   
   public void animate(Player player) {
     this.settings.getOpener().open(this, player);
   }
  
   public void addBlockRewards(Location loc) {
     this.settings.getRewardLocations().spawnRewardsAt(loc);
   }
   /**
    * Stops the repeating block effects at loc, as removing the crate's block does.
    */
   public void removeBlockRewards(Location loc) {
     ZenmeBex.getInstance().getCrateManager().removeCrateLocation(this, loc);
   }
  
   /**
    * True only when the block-effect list exists and holds at least one effect; hasRewardsAt
    * checks the spawn list the same way.
    */
   public boolean hasBlockRewards() {
     return (this.settings.getRewardLocations().getBlockRewardLocations() != null) && (this.settings.getRewardLocations().getBlockRewardLocations().size() != 0);
   }
   public boolean hasRewardsAt() {
     return (this.settings.getRewardLocations().getSpawnLocations() != null) && (this.settings.getRewardLocations().getSpawnLocations().size() != 0);
   }
  
   /**
    * The requirement check runs before the reward broadcast.
    */
   public void applyRewards(Player player, List<Reward> rewards)
   {
     this.settings.getMessages().checkRequirement(player, rewards);
     this.settings.getMessages().sendRewardMessage(player, rewards);
   }
  
   public void applyReward(Player player, Reward reward) {
     if (reward.getBroadcastMessage() != null)
       Messenger.broadcast(MessageUtil.translateWithContext(reward.getBroadcastMessage(), player, reward.getCrate()));
     if (reward.getOpenMessage() != null)
       Messenger.send(player, MessageUtil.translateWithContext(reward.getOpenMessage(), player, reward.getCrate()));
   }
  
   public void giveItemStacks(Player player, List<ItemStack> items) {
     for (ItemStack itemStack : items) {
       player.getInventory().addItem(itemStack);
     }
   }
  
   public void runCommands(Player player, List<String> commands)
   {
     for (String command : commands)
       CommandUtil.runPlayerCommand(command, player);
   }
  
   public List<Reward> getRewards()
   {
     return this.settings.getRewardPool().getRewards();
   }
  
   public int getMinRewards() {
     return this.settings.getRewardPool().getMinRewards();
   }
  
   public int getMaxRewards() {
     return this.settings.getRewardPool().getMaxRewards();
   }
  
   public double getTotalChance() {
     return sumChances(getRewards());
   }
  
   // Gives each reward its cumulative range (bonus, limit] and returns the total.
   public double sumChances(List<Reward> rewards) {
     double sum = 0.0D;
     for (Reward reward : rewards) {
       reward.setChanceBonus(sum);
       sum += reward.getChance();
       reward.setChanceLimit(sum);
     }
     return sum;
   }
  
   /**
    * The count comes from RandomUtil between the pool's minimum and maximum, and is raised to 1
    * when it comes out below that.
    */
   public List<Reward> pickRewards() {
     int count = RandomUtil.nextIntInRange(getMinRewards(), getMaxRewards());
    
     if (count < 1) { count = 1;
     }
     return rollRewards(count);
   }
  
   /**
    * Draws with replacement, because the copied list is never shrunk, so one reward can be picked
    * several times. The loop condition allows at most 217 draws: a count of 300 yields at most 217
    * rewards. A drawn value that falls in no range adds nothing.
    */
   public List<Reward> rollRewards(int count) {
     List<Reward> rewards = new ArrayList<>(getRewards());
     List<Reward> selected = new ArrayList<>();
    
     int maxCount = 216;
     for (int i = 0; (i < count) && (i <= maxCount); i++) {
       double currentSum = sumChances(rewards);
       double value = RandomUtil.nextDouble(currentSum);
       for (Reward reward : rewards) {
         if ((value > reward.getChanceBonus()) && (value <= reward.getChanceLimit())) {
           selected.add(reward);
           break;
         }
       }
     }
    
     return selected;
   }
}
