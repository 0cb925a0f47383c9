/*
 * A layered Swing container that keeps its own list of child components next to the pane's
 * children and drives their layout from its Pos node. Children come in through addChild or
 * addWidget. A layout pass stretches every child's Pos over the pane's full size, and it runs only
 * while the pane is visible. Showing the pane or changing its bounds runs the pass again. Color
 * and label updates are forwarded to each child, while the text and title setters throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLayeredPane;

public class MLayered extends JLayeredPane implements ComponentGroup {
	@NotNull
	private ArrayList<MComponent> comps = new ArrayList<>();

	@NotNull
	private final Pos root;

	public MLayered(@NotNull final Pos pPos) {
		super();

		setFocusable(false);
		// With no layout manager, child bounds come only from layoutChildren through each child's
		// Pos.
		setLayout(null);
		setOpaque(true);

		pPos.attachView(this);
		root = pPos;
		ComponentObservers.notifyAdded(this);
	}

	public void addChild(final MComponent comp, final int layer) {
		comps.add(comp);
		// The int goes to Container.add as its index argument, while addWidget passes 0.
		add((Component) comp, layer);
	}

	@Override
	public void updateColors() {
		for (int i = 0; i < comps.size(); i++) {
			final MComponent layout1 = comps.get(i);
			layout1.updateColors();
		}
	}

	@Override
	public void updateLabel() {
		for (int i = 0; i < comps.size(); i++) {
			final MComponent layout = comps.get(i);
			layout.updateLabel();
		}
	}

	@NotNull
	public MLayered withTitle(@NotNull final String pTitle) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MLayered text(@NotNull final String pText) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MLayered name(final String name) {
		setName(name);
		return this;
	}

	@Nullable
	@Override
	public String getTitleKey() {
		return null;
	}

	@Override
	public void addWidget(final MComponent comp) {
		comps.add(comp);
		add((Component) comp, 0);
	}

	@Override
	public void clearWidgets() {
		// Each child is emptied if it is a group and refreshed if attachable before it leaves the
		// pane, and onReady runs only after removal.
		for (int i = 0; i < comps.size(); i++) {
			final MComponent comp = comps.get(i);
			if (comp instanceof ComponentGroup) {
				((ComponentGroup) comp).clearWidgets();
			}
			if (comp instanceof Attachable) {
				((Attachable) comp).refresh();
			}
			remove((Component) comp);
			comp.onReady();
		}
		comps = new ArrayList<>();
	}

	@Override
	public void removeWidget(final MComponent comp) {
		comps.remove(comp);
		if (comp instanceof ComponentGroup) {
			((ComponentGroup) comp).clearWidgets();
		}
		if (comp instanceof Attachable) {
			((Attachable) comp).refresh();
		}
		remove((Component) comp);
		comp.onReady();
	}

	@Override
	public void layoutChildren() {
		if (!isLayoutEnabled()) {
			return;
		}
		for (int i = 0; i < comps.size(); i++) {
			// Every child gets the whole pane area from 0,0, and the child's own Pos places it
			// inside that area.
			comps.get(i).getLayoutNode().layout(0, 0, getWidth(), getHeight());
		}
	}

	@Override
	public void setVisible(final boolean aFlag) {
		super.setVisible(aFlag);
		if (aFlag) {
			layoutChildren();
		}
	}

	@Override
	@NotNull
	public List<MComponent> getWidgets() {
		return comps;
	}

	@Override
	public boolean isLayoutEnabled() {
		return isVisible();
	}

	@Override
	public void setBounds(final int x, final int y, final int width, final int height) {
		super.setBounds(x, y, width, height);
		layoutChildren();
	}

	@Override
	public Pos getLayoutNode() {
		return root;
	}

	@NotNull
	public static MLayered find(@NotNull final ComponentGroup pView, @NotNull final String pPath) {
		return MReflection.retrieveComp(pView, pPath, MLayered.class);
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
		// Throws, because withTitle is not supported; withText fails the same way through text.
		return withTitle(pTitle);
	}
}
