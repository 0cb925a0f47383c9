package unnamed;

/**
 * Talks to the game's server on behalf of the mod.
 */
public interface ServerManager {
  /**
   * Sends a chat line to the current player.
   */
  void sendMessage(@NotNull String pMessage);
}
