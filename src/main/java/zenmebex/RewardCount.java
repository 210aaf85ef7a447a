/*
 * Wraps a single fixed count held in a crate's settings.
 */
package zenmebex;

public class RewardCount extends CrateComponent
{
  private int count;
  
  public RewardCount(int count)
  {
    this.count = count;
  }
  
  public int getCount() {
    return this.count;
  }
}
