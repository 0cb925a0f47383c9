/*
 * The settings view's mode tab bar; it works as a HorizontalMenu, except that its y coordinate
 * passes through the left menu's clampY with 0.
 */
package unnamed;

import java.awt.event.ActionListener;

class SettingsModeBar extends HorizontalMenu {
  final SettingsView view;

  SettingsModeBar(SettingsView view, Pos pos, ActionListener[] listeners, String[] keys) {
    this.view = view;
    super(pos, listeners, keys);
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, ViewManager.getLeftMenu().clampY(0, y), width, height);
  }
}
