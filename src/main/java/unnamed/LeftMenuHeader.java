/*
 * Populates the left menu's header view. It builds the search header through LeftMenu.buildHeader,
 * creates the bottom MenuHeader, and then chains one VerticalMenuButton per page action in three
 * groups separated by the world and lib labels. Each button's enabled state is tied to its page's
 * feature. The code writes straight into the LeftMenu's fields, so menuHeader and buttons hold
 * values only after populate has run.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;

import org.jetbrains.annotations.NotNull;

class LeftMenuHeader extends LayeredViewPanel<Integer> {
  final LeftMenu menu;
  
  LeftMenuHeader(LeftMenu leftMenu) {
    this.menu = leftMenu;
  }
  
  @Override
  protected void populate(Integer pViewID) {
    Font miniTextFont = FontSet.createStyledFont(13, Font.PLAIN);
    
    String str1 = "V[[<20>m,[]20<>";
    String str2 = "V[[<>m,[]<>35<>";
    String str3 = "V[[<>m,[]<>35<>";
    String str4 = "V[[<>m<>,[]<7>1<>";
    
    // size serves as both the next array slot and the page id; the first group ends at 5 and the
    // second at 10.
    int size = 0;
    menu.buildHeader(this);
    menu.menuHeader = new MenuHeader(menu.headerPanel,
                                     SidePos.fromComponent(this, "[[<>m<>,]]<>30<>", 2));
    MPanel panel;
    
    menu.buttons[size++] = new VerticalMenuButton(PosConstraint.createFromParentSpecOnly(this, "[[<>m,[[<61>35<>"),
                                                  0);
    VerticalMenuButton button = menu.buttons[size - 1];
    
    for (; size < 5; size++) {
      menu.buttons[size] = new VerticalMenuButton(PosConstraint.createFromSpec("V[[<>m,[]<>35<>", button), size);
      button = menu.buttons[size];
    }
    
    // world lbl
    panel = new MPanel(PosConstraint.createFromSpec(str4, button), MStyleUtil.getColorHint());
    MTextArea label = new MTextArea(PosConstraint.createFromSpec(str1, panel)).setKeyAndTooltip("world",
                                                                                                new MTip());
    label.setFont(miniTextFont);
    
    // The slot index is taken before size++ and the argument is computed after it, so both equal 5
    // here and button 5 gets page id 5.
    menu.buttons[size++] = new VerticalMenuButton(PosConstraint.createFromSpec(str2, label), size - 1);
    button = menu.buttons[size - 1];
    for (; size < 10; size++) {
      menu.buttons[size] = new VerticalMenuButton(PosConstraint.createFromSpec(str2, button), size);
      button = menu.buttons[size];
    }
    
    // lib
    panel = new MPanel(PosConstraint.createFromSpec(str4, button), MStyleUtil.getColorHint());
    label = new MTextArea(PosConstraint.createFromSpec(str1, panel)).setKeyAndTooltip("lib", new MTip());
    label.setFont(miniTextFont);
    
    menu.buttons[size++] = new VerticalMenuButton(PosConstraint.createFromSpec(str3, label), size - 1);
    button = menu.buttons[size - 1];
    // Stops one short so that the final button is created separately; with 15 pages this builds
    // slots 11 to 13, then slot 14 below.
    for (; size < menu.buttons.length - 1; size++) {
      menu.buttons[size] = new VerticalMenuButton(PosConstraint.createFromSpec("V[[<>m,[]<>35<>", button), size);
      button = menu.buttons[size];
    }
    
    menu.buttons[size] = new VerticalMenuButton(PosConstraint.createFromSpec("V[[<>m,[]<>35<>", button), size);
    
    for (VerticalMenuButton b : menu.buttons) {
      // Indents every button's text 20 pixels from the left edge.
      b.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 0));
    }
    
    for (int i = 0; i < menu.buttons.length; i++) {
      Feature feature = VerticalMenuButton.pageActions[i].getFeature();
      menu.buttons[i].setEnabled(feature.isEnabled());
      // Copy of i so that the lambdas below can capture it.
      int finalI1 = i;
      // when the feature gets disabled while its page is shown, fall back to the home page
      feature.addListener(FeatureEvent.FEATURE_DISABLED,
                      () -> {
                        if (ViewManager.isCurrentView((LayeredViewPanel) VerticalMenuButton.pageActions[finalI1])) {
                          ViewManager.showView(ViewManager.browseView);
                        }
                        menu.buttons[finalI1].setEnabled(false);
                      });
      feature.addListener(FeatureEvent.FEATURE_ENABLED, () -> menu.buttons[finalI1].setEnabled(true));
    }
  }
  
  @Override
  public void setPreferredSize(@NotNull Dimension pDim) {
    // Adds the bottom header's height to the requested height, so 600 with a 30-pixel header
    // becomes 630; menuHeader must already exist.
    super.setPreferredSize(new Dimension((int)pDim.getWidth(),
                                         (int)pDim.getHeight() + menu.menuHeader.getHeight()));
  }
}
