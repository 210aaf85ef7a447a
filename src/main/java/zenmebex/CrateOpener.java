package zenmebex;

import org.bukkit.entity.Player;

/**
 * Wraps a CrateAnimation. open ignores the enabled flag; only callers such as
 * Crate.isAnimationEnabled read it.
 */
public class CrateOpener extends CrateComponent
{
  private CrateAnimation opener;
  private boolean isEnabled = true;
  
  public CrateOpener(boolean isEnabled)
  {
    setOpener(new CrateAnimation());
    setEnabled(isEnabled);
  }
  
  public void open(Crate crate, Player player) {
    if (this.opener == null) return;
    this.opener.open(crate, player);
  }
  
  public CrateAnimation getOpener() {
    return this.opener;
  }
  
  public void setOpener(CrateAnimation opener) {
    this.opener = opener;
  }
  
  public boolean isEnabled() {
    return this.isEnabled; }
  
  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
}
