/*
 * Plain holder for the parts that make up one crate. Every setter returns this so CrateBuilder can
 * chain them. Crate reads each part through the getters, and nothing here checks for null, so a
 * missing part surfaces only when Crate first uses it.
 */
package zenmebex;

public class CrateSettings
{
  private Price price;
  private Messages messages;
  private CrateKeyItem key;
  private RewardPool rewardPool;
  private PreviewItem preview;
  private RewardLocations rewardLocations;
  private CrateOpener opener;
  private RewardCount count;
  
  public CrateSettings setPrice(Price price)
  {
    this.price = price;
    return this;
  }
  
  public CrateSettings setMessages(Messages messages) {
    this.messages = messages;
    return this;
  }
  
  public CrateSettings setKey(CrateKeyItem key) {
    this.key = key;
    return this;
  }
  
  public CrateSettings setRewardPool(RewardPool rewardPool) {
    this.rewardPool = rewardPool;
    return this;
  }
  
  public CrateSettings setPreview(PreviewItem preview) {
    this.preview = preview;
    return this;
  }
  
  public CrateSettings setRewardLocations(RewardLocations rewardLocations) {
    this.rewardLocations = rewardLocations;
    return this;
  }
  
  public CrateSettings setOpener(CrateOpener opener) {
    this.opener = opener;
    return this;
  }
  
  public CrateSettings setCount(RewardCount count) {
    this.count = count;
    return this;
  }
  
  public Price getPrice() {
    return this.price;
  }
  
  public Messages getMessages() {
    return this.messages;
  }
  
  public CrateKeyItem getKey() {
    return this.key;
  }
  
  public RewardPool getRewardPool() {
    return this.rewardPool;
  }
  
  public PreviewItem getPreview() {
    return this.preview;
  }
  
  public RewardLocations getRewardLocations() {
    return this.rewardLocations;
  }
  
  public CrateOpener getOpener() {
    return this.opener;
  }
  
  public RewardCount getCount() {
    return this.count;
  }
}
