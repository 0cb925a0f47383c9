/*
 * An opaque panel with no layout manager that keeps a list of child components, lays each child's
 * Pos over its full area while visible, and can carry a tooltip. setTooltip stores the tooltip
 * source and a key. Each later updateLabel call then reapplies the text under that key with the
 * "pa.tt." prefix before passing the update on to the children. Removing or clearing children
 * empties nested groups and refreshes attachable ones before taking them out of the panel. The Pos
 * given at construction, or later through setRoot, is the node that getLayoutNode returns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

public class MPanel extends JPanel implements TooltipTarget, ComponentGroup {
	@NotNull
	private List<MComponent> comps = new ArrayList<>();
	private Pos root;

	private MTip tooltips;
	private String tipKey;

	public MPanel(@NotNull final Pos pPos, final Color pColor)
	{
		this(pPos);

		// Runs after the full setup of the other constructor, and because the panel is opaque this
		// color fills its background.
		setBackground(pColor);
	}

	public MPanel(@NotNull final Pos pPos) {
		super();

		setFocusable(false);
		setLayout(null);
		setOpaque(true);

		pPos.attachView(this);
		root = pPos;
		ComponentObservers.notifyAdded(this);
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
		// Only a key set through setTooltip turns this on; setTooltips sets the source alone and
		// leaves any earlier key in place.
		if (tipKey != null && tooltips != null) {
			tooltips.updateLang(this, "pa.tt." + tipKey);
		}
		for (int i = 0; i < comps.size(); i++) {
			final MComponent layout = comps.get(i);
			layout.updateLabel();
		}
	}

	@NotNull
	public MPanel withTitle(@NotNull final String pTitle) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MPanel text(@NotNull final String pText) {
		throw new UnsupportedOperationException();
	}

	@NotNull
	public MPanel name(final String name) {
		setName(name);
		return this;
	}

	@Override
	public String getTitleKey() {
		// Returns the bare key, without the "pa.tt." prefix added when the key is applied.
		return tipKey;
	}

	@Override
	public void addWidget(final MComponent comp) {
		comps.add(comp);
		add((Component) comp);
	}

	@Override
	public void clearWidgets() {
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
		// The list is replaced rather than cleared, so a list handed out earlier by getWidgets
		// still holds the removed children.
		comps = new ArrayList<>();
	}

	@Override
	public void removeWidget(final MComponent comp) {
		// The component leaves the list first, then its nested widgets are cleared and it is
		// refreshed before the panel drops it and calls onReady.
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
			// Each child's Pos receives the whole panel from 0,0.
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

	@NotNull
	public MPanel setTooltips(@NotNull final MTip pTip) {
		tooltips = pTip;
		// Applies the tip to the panel at once and leaves tipKey unchanged.
		tooltips.applyTip(this);
		return this;
	}

	@NotNull
	public MPanel setTooltip(final @NotNull String pTitle, final @NotNull MTip pTip) {
		tooltips = pTip;
		tipKey = pTitle;

		// The same prefixed key is used again by updateLabel whenever labels change.
		pTip.applyLangTip(this, "pa.tt." + pTitle);
		return this;
	}

	@NotNull
	@Override
	public Point getToolTipLocation(final MouseEvent pEvent) {
		return MStyleUtil.getToolTipPos(this);
	}

	@Override
	public MTip getTipSource() {
		return tooltips;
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

	public void setRoot(final Pos pRoot) {
		root = pRoot;
		// pRoot is dereferenced right away, so it must not be null.
		root.setView(this);
	}

	@NotNull
	public static MPanel find(@NotNull final ComponentGroup pView, @NotNull final String pPath) {
		return MReflection.retrieveComp(pView, pPath, MPanel.class);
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

	@Override
	@NotNull
	public TooltipTarget withTooltip(final @NotNull String pTitleKey, final @NotNull MTip pTip) {
		return setTooltip(pTitleKey, pTip);
	}

	@Override
	@NotNull
	public TooltipTarget withTooltip(@NotNull final MTip pTip) {
		return setTooltips(pTip);
	}
}
