package zenmebex;

import org.bukkit.entity.Player;

/**
 * Wraps a CrateMenu2. open ignores the enabled flag; only callers such as
 * Crate.isAnimationEnabled read it.
 */
public class CrateOpener extends CrateComponent
{
  private CrateMenu2 opener;
  private boolean isEnabled = true;
  
  public CrateOpener(boolean isEnabled)
  {
    setOpener(new CrateMenu2());
    setEnabled(isEnabled);
  }
  
  public void open(Crate crate, Player player) {
    if (this.opener == null) return;
    this.opener.open(crate, player);
  }
  
  public CrateMenu2 getOpener() {
    return this.opener;
  }
  
  public void setOpener(CrateMenu2 opener) {
    this.opener = opener;
  }
  
  public boolean isEnabled() {
    return this.isEnabled; }
  
  public void setEnabled(boolean isEnabled) {
    this.isEnabled = isEnabled;
  }
}
