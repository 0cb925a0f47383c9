/*
 * Builds the mod's named state keys and exported hooks from the current ModServices values and
 * gathers most of them into allKeys. Each value is read through a getter once, when this class
 * initializes. A service set later, or cleared by ModServices.unload, therefore does not change
 * the key already built from the earlier value.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ModStateKeys {
  /**
   * Declared first so that it exists before the static block adds to it; since it is a
   * Set<LazyInit>, the LazyExport hooks added to it are LazyInit subtypes.
   */
  public static final Set<LazyInit> allKeys = new HashSet<>();
  
  public static final LazyInit loggerKey = new LazyInit(ModServices.getLifecycle(), "logger");
  public static final LazyInit sideStateKey = new LazyInit(ModServices.getTimeSource(), "ismSideState");
  public static final LazyInit ismManagerKey = new LazyInit(ModServices.getIsmManager(), "loggedManagerISM");
  public static final LazyInit viewManagerKey = new LazyInit(ModServices.getViewManager(), "viewManager");
  public static final LazyInit settingsKey = new LazyInit(ModServices.getSettings(), "settings");
  public static final LazyInit analyticsKey = new LazyInit(ModServices.getMinecraftAnalytics(), "minecraftAnalytics");
  /**
   * The primary and secondary views, the registry and several structure remotes start null in
   * ModServices, so these keys capture null unless their setters ran before this class was first
   * used.
   */
  public static final LazyInit blockStateKey = new LazyInit(ModServices.getPrimaryView(), "mapBlockStates");
  
  /**
   * Must stay below settingsKey and ismManagerKey in the file, because a static field cannot read
   * a later one by simple name.
   */
  public static final LazyInit mcManagerKey =
      new LazyInit(ModServices.getSecondaryView(), "loggedManagerMC", settingsKey, ismManagerKey);
  
  public static final LazyExport inputHook = new LazyExport(ModServices.getRegistry(), ModServices.getInputHandler());
  public static final LazyExport soundHook = new LazyExport(ModServices.getRegistry(), ModServices.getSoundHandler());
  public static final LazyExport tickHook = new LazyExport(ModServices.getRegistry(), ModServices.getTickHandler());
  public static final LazyExport worldHook = new LazyExport(ModServices.getRegistry(), ModServices.getWorldHolder());
  public static final LazyExport chunkHook = new LazyExport(ModServices.getRegistry(), ModServices.getWorldProvider());
  public static final LazyExport networkHook = new LazyExport(ModServices.getRegistry(), ModServices.getNetworkSender());
  public static final LazyExport blockStateHook = new LazyExport(ModServices.getRegistry(), ModServices.getBlockStateCache());
  public static final LazyExport resourceHook = new LazyExport(ModServices.getRegistry(), ModServices.getResourceLoader());
  public static final LazyExport entityHook = new LazyExport(ModServices.getRegistry(), ModServices.getEntityFactory());
  public static final LazyExport modelHook = new LazyExport(ModServices.getRegistry(), ModServices.getModelRegistry());
  
  static {
    allKeys.add(sideStateKey);
    allKeys.add(loggerKey);
    allKeys.add(ismManagerKey);
    allKeys.add(viewManagerKey);
    allKeys.add(settingsKey);
    allKeys.add(analyticsKey);
    allKeys.add(blockStateKey);
    allKeys.add(mcManagerKey);
    
    allKeys.add(soundHook);
    allKeys.add(tickHook);
    allKeys.add(worldHook);
    allKeys.add(chunkHook);
    allKeys.add(networkHook);
    allKeys.add(blockStateHook);
    allKeys.add(resourceHook);
    allKeys.add(entityHook);
    allKeys.add(modelHook);
  }
  
  private ModStateKeys() {}
}
