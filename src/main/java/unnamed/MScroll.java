/*
 * A scroll pane that holds a list of view panels and shows one of them in its viewport at a time.
 * The create methods install a single BlankIndexView and select it. That sets current before
 * addWidget, setViewSize, clampY or computeScroll read it, while a pane built with a constructor
 * alone has no current view until select is called. Selecting a different view hides the others
 * and installs a fresh ScrollViewport for it, and the view then receives an initializer through
 * display. Layout, color and label calls are forwarded to every view, new widgets go to the
 * current one, and arrow keys and mouse listeners can be bound to scroll it.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BoundedRangeModel;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

public class MScroll extends JScrollPane implements ComponentGroup {
	private static final String[] keyNames = {"Up", "Down", "Left", "Right"};
	/**
	 * The position here is the i passed to ScrollKeyAction, so this order puts up and down on the
	 * vertical model and left and right on the horizontal one.
	 */
	private static final int[] keyCodes = {KeyEvent.VK_UP, KeyEvent.VK_LEFT, KeyEvent.VK_DOWN, KeyEvent.VK_RIGHT};
	/**
	 * Pixels per unit step, used for both scroll bars.
	 */
	private static final int scrollUnit = 40;

	private final Pos root;

	/**
	 * Set to true in every constructor, so layout depends on visibility alone.
	 */
	private final boolean enabled;
	@NotNull
	private ArrayList<LayeredViewPanel> views = new ArrayList<>();
	/**
	 * Null until the first select; the create methods select index 0.
	 */
	private LayeredViewPanel current;

	public MScroll(@NotNull final ComponentGroup pView) {
		this(PosConstraint.createFromParentSpecOnly(pView, "||<>m<>,||<>m<>"), true);
	}

	public MScroll(final Pos pPos) {
		this(pPos, true);
	}

	public MScroll(final Pos pPos, final boolean pScrollByKeys) {
		super();
		root = pPos;
		pPos.attachView(this);
		MStyleUtil.applyToScrollPane(this);
		this.getVerticalScrollBar().setUnitIncrement(scrollUnit);
		this.getHorizontalScrollBar().setUnitIncrement(scrollUnit);

		if (pScrollByKeys) {
			bindKeys();
		}

		enabled = true;
		ComponentObservers.notifyAdded(this);
	}

	@NotNull
	public static MScroll create(@NotNull final ComponentGroup pView) {
		return create(PosConstraint.createFromParentSpecOnly(pView, "||<>m<>,||<>m<>"));
	}

	/**
	 * Fills a frame above its bottom 60 pixels, which hold the buttons placed on the frame itself.
	 */
	@NotNull
	public static MScroll forFrame(@NotNull final BaseFrame pFrame) {
		return create(PosConstraint.createFromParentSpecOnly(pFrame, "[[<>m<>,[[<>m<60>"));
	}

	@NotNull
	public static MScroll create(final Pos pPos) {
		return create(pPos, true);
	}

	@NotNull
	public static MScroll create(final Pos pPos, final boolean pScrollByKeys) {
		final MScroll scroll = new MScroll(pPos, pScrollByKeys);
		// Gives the pane one view and selects it, so current is set once create returns.
		scroll.setViews(new BlankIndexView());
		scroll.select(0);
		return scroll;
	}

	@NotNull
	public static MScroll retrieve(@NotNull final ComponentGroup pView, @NotNull final String pPath) {
		return MReflection.retrieveComp(pView, pPath, MScroll.class);
	}

	public void setViews(@NotNull final LayeredViewPanel... pViews) {
		// Replaces the list but not current, which stays on the earlier view until select is
		// called.
		views = new ArrayList<>(Arrays.asList(pViews));
		for (final LayeredViewPanel ptr : pViews) {
			ptr.attachLayout(this);
		}
	}

	public void select(final int index) {
		// An index outside the list throws from views.get.
		select(views.get(index));
	}

	public void select(final int index, final Object pInitializer) {
		select(views.get(index), pInitializer);
	}

	public void select(@NotNull final LayeredViewPanel view) {
		// The view's own currentState is the initializer, which for BlankIndexView is -1.
		select(view, view.currentState());
	}

	public void select(@NotNull final LayeredViewPanel view, final Object pInitializer) {
		// Visibility, current and the viewport change only when a different view is picked, while
		// display runs even when the same view is selected again.
		if (!view.equals(current)) {
			for (final LayeredViewPanel it : views) {
				it.setVisible(it == view);
			}
			current = view;
			// Goes through the override below, which builds a new ScrollViewport on each call.
			setViewportView(view);
		}
		view.display(pInitializer);
	}

	@NotNull
	public MScroll bindKeys() {
		// WHEN_IN_FOCUSED_WINDOW lets the keys scroll while any component in the window has focus.
		final InputMap ip = this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		final BoundedRangeModel vertical = getVerticalScrollBar().getModel();
		final BoundedRangeModel horizontal = getHorizontalScrollBar().getModel();
		final BoundedRangeModel[] models = {vertical, horizontal};

		for (int i = 0; i < 4; i++) {
			ip.put(KeyStroke.getKeyStroke(keyCodes[i], 0), keyNames[i]);
			// The names serve only as action map keys; which model moves and in which direction
			// follows from i in ScrollKeyAction.
			getActionMap().put(keyNames[i], new ScrollKeyAction(this, models, i));
		}
		return this;
	}

	@NotNull
	public MScroll bindMouse() {
		addMouseListener(new MiddleDragListener(this));
		addMouseMotionListener(new ScrollMotionListener(this));
		return this;
	}

	public void scrollToTop() {
		verticalScrollBar.setValue(verticalScrollBar.getMinimum());
	}

	public void scrollToLeft() {
		horizontalScrollBar.setValue(horizontalScrollBar.getMinimum());
	}

	public void scrollToBottom() {
		// The scroll bar model keeps value plus extent within the maximum, so this stops at the
		// last full page.
		verticalScrollBar.setValue(verticalScrollBar.getMaximum());
	}

	public void scrollToRight() {
		horizontalScrollBar.setValue(horizontalScrollBar.getMaximum());
	}

	/**
	 * Lays the views out again and repaints, after their content changed.
	 */
	public void refresh() {
		// The views are laid out before revalidate and repaint run.
		layoutChildren();
		revalidate();
		repaint();
	}

	boolean autoHide = true;
	// read by the auto-scroll thread of MiddleDragListener
	volatile boolean dragging;
	Point dragStart;
	volatile Point viewStart;

	public void setAutoHide(final boolean value) {
		autoHide = value;
	}

	/**
	 * If the current view's top is above pPosable, the distance from that top to pPosable replaces
	 * height when it is larger. For example, view y -100 and pPosable 20 give 120, so height 50
	 * becomes 120 while height 150 stays 150.
	 */
	public int clampY(final int pPosable, final int height) {
		final int i_y = current.getY();
		if (i_y < pPosable) {
			final int header = -1 * i_y + pPosable;
			if (header > height) {
				return header;
			}
		}
		return height;
	}

	@NotNull
	public int[] computeScroll(final int pPosable, final int h_p, final int pPosition, final int p_p_h) {
		final int i_y = current.getY();
		if (i_y < pPosable) {
			final int headerPos = -1 * i_y + pPosable;
			if (headerPos > pPosition) {
				final int headerHeight = Math.max(0, p_p_h + i_y + h_p - pPosable);
				return new int[]{headerPos, headerHeight};
			}
		}
		return new int[]{pPosition, p_p_h};
	}

	public void setViewSize(final int width, final int height) {
		setViewSize(new Dimension(width, height));
	}

	public void setViewSize(final Dimension size) {
		setPreferredSize(size);
		// Sizes both the pane and the current view, so a view must already be selected.
		current.setPreferredSize(size);
	}

	public LayeredViewPanel getCurrent() {
		return current;
	}

	@Override
	public void setBounds(final int x, final int y, final int width, final int height) {
		super.setBounds(x, y, width, height);
		layoutChildren();
	}

	@Override
	public void setViewportView(final Component view) {
		// A fresh viewport replaces the old one on every call before the view goes into it.
		setViewport(new ScrollViewport(this));
		getViewport().setView(view);
	}

	@Override
	public void setVisible(final boolean aFlag) {
		super.setVisible(aFlag);
		// The Pos is updated on hiding as well as on showing.
		root.update();
	}

	@Override
	public void addWidget(final MComponent comp) {
		// Widgets go into the view selected at this moment, and a later select does not move them.
		current.addWidget(comp);
	}

	@Override
	public void clearWidgets() {
		// Each view is emptied, refreshed if attachable and notified, and then the list is
		// replaced; current still points at the last selected view.
		for (int i = 0; i < views.size(); i++) {
			final LayeredViewPanel comp = views.get(i);
			comp.clearWidgets();
			if (comp instanceof Attachable) {
				((Attachable) comp).refresh();
			}
			comp.onReady();
		}
		views = new ArrayList<>();
	}

	@Override
	public void removeWidget(final MComponent comp) {
		// Only view panels are removed here, and any other component is ignored.
		if (comp instanceof LayeredViewPanel) {
			((LayeredViewPanel) comp).clearWidgets();
			views.remove(comp);
			comp.onReady();
		}
	}

	@Override
	public void layoutChildren() {
		if (!isLayoutEnabled()) {
			return;
		}
		for (int i = 0; i < views.size(); i++) {
			// Each view lays out its own children, while the viewport places the view itself.
			views.get(i).layoutChildren();
		}
	}

	@Override
	@NotNull
	public List<LayeredViewPanel> getWidgets() {
		return views;
	}

	@Override
	public void autoSizeWidth() {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).getPreferredWidth2();
		}
	}

	@Override
	public void autoSizeHeight() {
		for (int i = 0; i < views.size(); i++) {
			views.get(i).getPreferredHeight();
		}
	}

	@Override
	public Pos getLayoutNode() {
		return root;
	}

	@Override
	public boolean isLayoutEnabled() {
		return enabled && isVisible();
	}

	@Override
	public void updateColors() {
		for (int i = 0; i < views.size(); i++) {
			final LayeredViewPanel comp = views.get(i);
			comp.updateColors();
		}
	}

	@Override
	public void updateLabel() {
		for (int i = 0; i < views.size(); i++) {
			final LayeredViewPanel comp = views.get(i);
			comp.updateLabel();
		}
	}

	@Nullable
	@Override
	public String getTitleKey() {
		return null;
	}

	@NotNull
	public MScroll withTitle(@NotNull final String pTitle) {
		// Throws, and so do withTitleKey and withText, which reach this method and text.
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MScroll text(@NotNull final String pText) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MScroll name(final String name) {
		setName(name);
		return this;
	}

	@Override
	@NotNull
	public MComponent withName(final String name) {
		return name(name);
	}

	@Override
	@NotNull
	public MComponent withText(@NotNull final String pText) {
		return text(pText);
	}

	@Override
	@NotNull
	public MComponent withTitleKey(@NotNull final String pTitle) {
		return withTitle(pTitle);
	}
}
