/*
 * Holds a crate's cost per unit and whether buying is allowed; Crate.purchase multiplies the
 * amount by the quantity.
 */
package zenmebex;

public class Price extends CrateComponent
{
  private double amount;
  private boolean enabled;
  
  public Price(double amount, boolean enabled)
  {
    this.amount = amount;
    this.enabled = enabled;
  }
  
  public double getAmount() {
    return this.amount;
  }
  
  public boolean isEnabled() {
    return this.enabled;
  }
}
