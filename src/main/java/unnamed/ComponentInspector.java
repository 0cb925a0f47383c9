/*
 * Records, for each observed component, the stack-trace line of the code that created it, and
 * tracks whether Control is held through a key dispatcher on the current keyboard focus manager.
 * install builds one instance and registers it with ComponentObservers, after which componentAdded
 * captures the trace and gives each Swing component an InspectorClickListener. A mouse press with
 * Control held then prints describe's report, which reads the shared static trace map. uninstall
 * removes the key dispatcher of the installed instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

public class ComponentInspector extends ComponentObserver {

  private static ComponentInspector instance;
  /**
   * Static and shared by every instance; filled by captureCreationStack, so describe and
   * creationTraceOf give null for a component that was never added.
   */
  private static HashMap<MComponent, String> creationTraces = new HashMap<>();

  /**
   * Written only by the key dispatcher and read by InspectorClickListener, so it holds the last
   * Control press or release the focus manager saw.
   */
  boolean ctrlDown;

  private KeyEventDispatcher keyDispatcher;

  public ComponentInspector() {
    keyDispatcher = event -> {
      if (event.getID() == KeyEvent.KEY_PRESSED) {
        if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
          ctrlDown = true;
        }
      } else if (event.getID() == KeyEvent.KEY_RELEASED) {
        if (event.getKeyCode() == KeyEvent.VK_CONTROL) {
          ctrlDown = false;
        }
      }
      // Returning false lets the event go on to normal dispatch, so tracking Control never
      // swallows a keystroke.
      return false;
    };
    // Registration happens in the constructor, so each constructed instance listens for keys even
    // before it is installed.
    KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(keyDispatcher);
  }

  public static void install() {
    instance = new ComponentInspector();
    ComponentObservers.register(instance);
  }

  public static void uninstall() {
    ComponentObservers.unregister(instance);
    if (instance != null) {
      KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(instance.keyDispatcher);
    }
    instance = null;
  }

  public static String describe(MComponent pComponent) {
    StringBuilder bld = new StringBuilder();

    bld.append(Constants2.lineSeparator);
    bld.append("name: ").append(pComponent.getName()).append(" - class: ").append(pComponent.getClass().getName()).append(Constants2.lineSeparator);

    // StringBuilder appends the text "null" when no trace was captured for this component.
    bld.append("initialized: ").append(creationTraces.get(pComponent)).append(Constants2.lineSeparator);

    bld.append("Position").append(Constants2.lineSeparator);
    bld.append(pComponent.getLayoutNode().describe());

    bld.append("x: ").append(pComponent.getX()).append(", y: ").append(pComponent.getY()).append(", width: ").append(pComponent.getWidth()).append(", height: ").append(pComponent.getHeight()).append(
        Constants2.lineSeparator);

    // Only AWT components report a preferred size, and this last line has no trailing separator.
    if (pComponent instanceof Component) {
      Component component = (Component) pComponent;
      bld.append("pref - width: ").append(component.getPreferredSize().width).append(", height: ").append(component.getPreferredSize().height);
    }

    return bld.toString();
  }

  public static String creationTraceOf(MComponent pComponent) {
    return creationTraces.get(pComponent);
  }

  @Override
  public void componentAdded(MComponent pComponent) {
    captureCreationStack(pComponent);

    if(!(pComponent instanceof JComponent)){
      return;
    }
    JComponent jComponent = (JComponent) pComponent;

    jComponent.addMouseListener(new InspectorClickListener(this, pComponent));

    jComponent.getInputMap().put(KeyStroke.getKeyStroke("F2"), "doSomething");
  }

  // stores the first stack frame after the frames of the component's own class
  private void captureCreationStack(MComponent pComponent) {
    String compClassNam = pComponent.getClass().getName();

    // The exception is never thrown; printing it into a StringWriter just yields the current call
    // stack as text lines.
    Exception ex = new Exception();
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    ex.printStackTrace(pw);
    String stackTrace = sw.toString();
    String[] lines = stackTrace.split(Constants2.lineSeparator);
    int idx = 0;
    // The first loop skips frames until the component's class name appears, and the second skips
    // all of that class's frames. For frames [header, captureCreationStack, componentAdded,
    // MyPanel.<init>, MyPanel.<init>, Builder.build], idx ends on Builder.build.
    while (idx < lines.length && !lines[idx].contains(compClassNam)) {
      idx++;
    }
    while (idx < lines.length && lines[idx].contains(compClassNam)) {
      idx++;
    }
    stackTrace = lines[idx];

    creationTraces.put(pComponent, stackTrace);
  }

}
