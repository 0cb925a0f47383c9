/*
 * A panel whose height follows a text area kept in a shared array. Once the slot at index holds an
 * area with a layout node, setBounds replaces the given height with that node's preferred height
 * plus the minimum font size, e.g. 40 + 12 = 52. Until then the given height is used.
 */
package unnamed;

import java.awt.Color;

class PlateBoundsPanel extends MPanel {
  final MTextArea[] panels;
  final int index;
  final SettingsView view;

  PlateBoundsPanel(SettingsView view, Pos pos, Color color, MTextArea[] panels, int index) {
    this.view = view;
    this.panels = panels;
    this.index = index;
    super(pos, color);
  }

  @Override
  public void setBounds(int x, int y, int width, int height) {
    if (this.panels[this.index] != null && this.panels[this.index].getLayoutNode() != null) {
      height = this.panels[this.index].getLayoutNode().getPrefHeight() + MStyleUtil.getMinFontSize();
    }

    super.setBounds(x, y, width, height);
  }
}
