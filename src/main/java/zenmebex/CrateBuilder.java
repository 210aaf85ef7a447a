/*
 * Collects a crate's name, type and parts through chained setters, then build assembles them.
 * build packs the parts into one CrateSettings, chooses the Crate subclass from the type, and
 * attaches the settings. A type with no matching case yields null after a logged message, so
 * callers must handle a null crate.
 */
package zenmebex;

public class CrateBuilder
{
  String name;
  String displayName;
  CrateType type;
  Price price;
  Messages messages;
  CrateKeyItem key;
  RewardPool rewardPool;
 PreviewItem preview;
  RewardLocations rewardLocations;
   CrateOpener opener;
  RewardCount count;
  Crate crate;
  
  public CrateBuilder(String name)
  {
    this.name = name;
  }
  
  public CrateBuilder setType(CrateType type) {
    this.type = type;
    return this;
  }
  
  public CrateBuilder setDisplayName(String displayName) {
    this.displayName = displayName;
    return this;
  }
  
  public CrateBuilder setPrice(Price price) {
    this.price = price;
    return this;
  }
  
  public CrateBuilder setMessages(Messages messages) {
    this.messages = messages;
    return this;
  }
  
  public CrateBuilder setKey(CrateKeyItem key) {
    this.key = key;
    return this;
  }
  
  public CrateBuilder setRewardPool(RewardPool rewardPool) {
    this.rewardPool = rewardPool;
    return this;
  }
  
  public CrateBuilder setPreview(PreviewItem preview) {
    this.preview = preview;
    return this;
  }
  
  public CrateBuilder setRewardLocations(RewardLocations rewardLocations) {
    this.rewardLocations = rewardLocations;
    return this;
  }
  
  public CrateBuilder setOpener(CrateOpener opener) {
    this.opener = opener;
    return this;
  }
  
  public CrateBuilder setCount(RewardCount count) {
    this.count = count;
    return this;
  }
  
  /**
   * No part is checked here, so null parts reach the crate unchanged. The type must be set before
   * this call, since switching on a null enum throws.
   */
  public Crate build() { CrateSettings settings = new CrateSettings()
      .setPrice(this.price)
      .setMessages(this.messages)
      .setKey(this.key)
      .setRewardPool(this.rewardPool)
      .setPreview(this.preview)
      .setRewardLocations(this.rewardLocations)
      .setOpener(this.opener)
      .setCount(this.count);
    Crate crate = null;
    // MENUCRATE, KEYCRATE, ROULETTEKEYCRATE, SUPPLYCRATE and MYSTERYCRATE each map to one class.
    // The other CrateType values fall through and leave crate null.
    switch (this.type)
    {
    case MENUCRATE: 
      crate = new PreviewCrate(this.type, this.name, this.displayName);
      break;
    case KEYCRATE: 
      crate = new KeyCrate(this.type, this.name, this.displayName);
      break;
    case ROULETTEKEYCRATE: 
      crate = new SessionCrateVariant(this.type, this.name, this.displayName);
      break;
    case SUPPLYCRATE: 
      crate = new TimedCrate(this.type, this.name, this.displayName);
      break;
    case MYSTERYCRATE: 
      crate = new ChestCrate(this.type, this.name, this.displayName);
    }
    
    if (crate == null) {
      Messenger.info("Error: " + this.name + " Type: " + this.type);
      return null;
    }
    crate.setSettings(settings);
    return crate;
  }
}
