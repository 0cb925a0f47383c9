/*
 * Parses a compact position spec into alignment flags, size limits and four gaps, then on each
 * layout call places its view relative to a horizontal and a vertical reference, or to the parent
 * rectangle. The static factories choose the pane, the two references and the index where parsing
 * starts. The constructor runs init once, so every field is set before layout runs. layout finds
 * an anchor on each reference, sizes the view, offsets it by the gaps, clips it to the parent
 * width and height, then sets the view's bounds.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings ("OverridableMethodCallDuringObjectConstruction")
public class PosConstraint extends Pos
{
	// Bits 0-2 say which side of the view meets the anchor (start, middle, end) and bits 3-5 where
	// the anchor sits on the horizontal reference. Bits 6-11 repeat this vertically, and bits
	// 12-17 hold each axis's sizing mode; init sets exactly one flag from each group of three.
	private static final int H_NEG = 1;
	private static final int H_MIDDLE = 1 << 1;
	private static final int H_POS = 1 << 2;
	private static final int H_SEC_NEG = 1 << 3;
	private static final int H_SEC_MIDDLE = 1 << 4;
	private static final int H_SEC_POS = 1 << 5;
	private static final int V_NEG = 1 << 6;
	private static final int V_MIDDLE = 1 << 7;
	private static final int V_POS = 1 << 8;
	private static final int V_SEC_NEG = 1 << 9;
	private static final int V_SEC_MIDDLE = 1 << 10;
	private static final int V_SEC_POS = 1 << 11;
	private static final int H_DIM_PREF = 1 << 12;
	private static final int H_DIM_MAX = 1 << 13;
	private static final int H_DIM_EXACTLY = 1 << 14;
	private static final int V_DIM_PREF = 1 << 15;
	private static final int V_DIM_MAX = 1 << 16;
	private static final int V_DIM_EXACTLY = 1 << 17;
	
	@NotNull
	protected final MComponent horizontalComponent;
	@NotNull
	protected final MComponent verticalComponent;
	
	protected int flags;
	// Sizes are unsigned 16-bit chars; each parsed int is cast, so values outside 0..65535 wrap.
	protected char minWidth;
	protected char maxWidth;
	protected char minHeight;
	protected char maxHeight;
	
	// Each gap defaults to MStyleUtil.getMinFontSize() when the spec omits it and is 0 for an
	// empty '<>'.
	protected short northGap;
	protected short eastGap;
	protected short southGap;
	protected short westGap;
	
	protected
	PosConstraint(@NotNull char[] pPos, @NotNull ComponentGroup pPane, @NotNull MComponent pCompH, @NotNull MComponent pCompV, int pStart)
	{
		// init runs before any subclass constructor body, so an overriding init sees subclass
		// fields still at their defaults.
		super(pPane);
		horizontalComponent = pCompH;
		verticalComponent = pCompV;
		init(pPos, pStart);
	}
	
	@NotNull
	@Contract ("_, _ -> new")
	public static PosConstraint createFromSpec(@NotNull String pPos, @NotNull MComponent pComp)
	{
		final char[] pos = pPos.toCharArray();
		if (pos[0] == 'H')
		{
			return new PosConstraint(pos, pComp.getLayoutNode().component, pComp, findContainer(pComp), 1);
		}
		else if (pos[0] == 'V')
		{
			return new PosConstraint(pos, pComp.getLayoutNode().component, findContainer(pComp), pComp, 1);
		}
		return new PosConstraint(pos, pComp.getLayoutNode().component, pComp, pComp, pos[0] == 'B' ? 1 : 0);
	}
	
	@NotNull
	@Contract ("_, _, _ -> new")
	public static PosConstraint createFromSpecWithComponents(@NotNull String pPos, @NotNull MComponent pCompH, @NotNull MComponent pCompV)
	{
		final ComponentGroup pane = pCompH.getLayoutNode().component;
		final char[] pos = pPos.toCharArray();
		if (pane == pCompV.getLayoutNode().component && !(pos[0] >= 'A' && pos[0] <= 'Z'))
		{
			return new PosConstraint(pos, pane, pCompH, pCompV, 0);
		}
		throw new IllegalArgumentException();
	}
	
	@NotNull
	@Contract ("_, _, _, _ -> new")
	public static PosConstraint createFromParentSpec(@NotNull ComponentGroup pPane, @NotNull String pPos, @NotNull MComponent pCompH, @NotNull MComponent pCompV)
	{
		return new PosConstraint(pPos.toCharArray(), pPane, pCompH, pCompV, 0);
	}
	
	@NotNull
	@Contract ("_, _ -> new")
	public static PosConstraint createFromParentSpecOnly(@NotNull ComponentGroup pPane, @NotNull String pPos)
	{
		return new PosConstraint(pPos.toCharArray(), pPane, pPane, pPane, 0);
	}
	
	protected
	void init(@NotNull char[] pPos, int i)
	{
		addFlag(1 << (pPos[i] == '[' ? 0 : pPos[i] == '|' ? 1 : 2));
		addFlag(1 << (pPos[++i] == '[' ? 3 : pPos[i] == '|' ? 4 : 5));
		// '<>' gives 0 and '<n>' reads n; the increment after the branch steps past the closing
		// '>'.
		if (pPos[++i] == '<')
		{
			i++;
			if (pPos[i] == '>')
			{
				westGap = 0;
			}
			else
			{
				final int[] list = NumberScanner.parseNumber(pPos, i - 1);
				i = list[0];
				westGap = (short)list[1];
			}
			i++;
		}
		else
		{
			westGap = MStyleUtil.getMinFontSize();
		}
		final int[] hNumbers;
		// 'p'/'P' (even char codes) select H_DIM_PREF and 'm'/'M' (odd) H_DIM_MAX. One number is a
		// maximum after an uppercase letter (below 'd') and a minimum after a lowercase one; two
		// give min and max. Example: "P300" yields {end, 300}, length 2, so maxWidth is 300 and
		// minWidth 0.
		if (pPos[i] == 'p' || pPos[i] == 'P' || pPos[i] == 'm' || pPos[i] == 'M')
		{
			hNumbers = NumberScanner.parseNumbers(pPos, i);
			addFlag(pPos[i] % 2 == 0 ? H_DIM_PREF : H_DIM_MAX);
			minWidth = 0;
			maxWidth = Short.MAX_VALUE;
			if (hNumbers.length == 2)
			{
				if (pPos[i] < 'd')
				{
					maxWidth = (char)hNumbers[1];
				}
				else
				{
					minWidth = (char)hNumbers[1];
				}
			}
			else if (hNumbers.length == 3)
			{
				minWidth = (char)hNumbers[1];
				maxWidth = (char)hNumbers[2];
			}
		}
		else
		{
			// Any other char is an exact width; parsing starts one char earlier than in the letter
			// case, and min and max both take the number.
			hNumbers = NumberScanner.parseNumbers(pPos, i - 1);
			addFlag(H_DIM_EXACTLY);
			minWidth = (char)hNumbers[1];
			maxWidth = (char)hNumbers[1];
		}
		i = hNumbers[0];
		// Every branch below leaves i past the separator, on the vertical alignment char.
		if (pPos[i] == '<')
		{
			i++;
			if (pPos[i] == '>')
			{
				eastGap = 0;
				i += 2;
			}
			else
			{
				final int[] list = NumberScanner.parseNumber(pPos, i - 1);
				i = list[0] + 2;
				eastGap = (short)list[1];
			}
		}
		else
		{
			eastGap = MStyleUtil.getMinFontSize();
			i++;
		}
		addFlag(1 << (pPos[i] == '[' ? 6 : pPos[i] == '|' ? 7 : 8));
		addFlag(1 << (pPos[++i] == '[' ? 9 : pPos[i] == '|' ? 10 : 11));
		if (pPos[++i] == '<')
		{
			i++;
			if (pPos[i] == '>')
			{
				northGap = 0;
			}
			else
			{
				final int[] list = NumberScanner.parseNumber(pPos, i - 1);
				i = list[0];
				northGap = (short)list[1];
			}
			i++;
		}
		else
		{
			northGap = MStyleUtil.getMinFontSize();
		}
		final int[] vNumbers;
		if (pPos[i] == 'p' || pPos[i] == 'P' || pPos[i] == 'm' || pPos[i] == 'M')
		{
			vNumbers = NumberScanner.parseNumbers(pPos, i);
			addFlag(pPos[i] % 2 == 0 ? V_DIM_PREF : V_DIM_MAX);
			minHeight = 0;
			maxHeight = Character.MAX_VALUE;
			if (vNumbers.length == 2)
			{
				if (pPos[i] < 'd')
				{
					maxHeight = (char)vNumbers[1];
				}
				else
				{
					minHeight = (char)vNumbers[1];
				}
			}
			else if (vNumbers.length == 3)
			{
				minHeight = (char)vNumbers[1];
				maxHeight = (char)vNumbers[2];
			}
		}
		else if (pPos[i] == 's')
		{
			vNumbers = NumberScanner.parseNumbers(pPos, i);
			addFlag(V_DIM_EXACTLY);
			maxHeight = (char)MStyleUtil.getMaxLength();
			minHeight = (char)MStyleUtil.getMaxLength();
		}
		else
		{
			vNumbers = NumberScanner.parseNumbers(pPos, i - 1);
			addFlag(V_DIM_EXACTLY);
			maxHeight = (char)vNumbers[1];
			minHeight = (char)vNumbers[1];
		}
		i = vNumbers[0];
		// The spec may end right after the height, hence the bounds check before looking for a
		// south gap.
		if (i < pPos.length && pPos[i] == '<')
		{
			i++;
			if (pPos[i] == '>')
			{
				southGap = 0;
			}
			else
			{
				final int[] list = NumberScanner.parseNumber(pPos, i - 1);
				southGap = (short)list[1];
			}
		}
		else
		{
			southGap = MStyleUtil.getMinFontSize();
		}
		// For a resizable BaseDialog as the inherited component, 10 extra units are kept on the
		// east or south side whose reference is a BaseDialog.
		if (component instanceof BaseDialog && ((BaseDialog)component).isResizable())
		{
			if (horizontalComponent instanceof BaseDialog)
			{
				eastGap += 10;
			}
			if (verticalComponent instanceof BaseDialog)
			{
				southGap += 10;
			}
		}
	}
	
	private
	void addFlag(int i)
	{
		flags |= i;
	}
	
	@Override
	public
	void layout(int pXParent, int pYParent, int pWidthParent, int pHeightParent)
	{
		final int refX;
		final int refWidth;
		// A BaseFrame reference, or the inherited component itself, means the parent rectangle;
		// any other reference supplies its current bounds, so it has to be placed before this
		// view.
		if (horizontalComponent instanceof BaseFrame || horizontalComponent == component)
		{
			refX = pXParent;
			refWidth = pWidthParent;
		}
		else
		{
			refX = horizontalComponent.getX();
			refWidth = horizontalComponent.getWidth();
		}
		// Anchor is the reference's start, middle or end; refX 0, refWidth 200 and H_SEC_MIDDLE
		// give 100.
		final int refHorizontal = refX + (hasFlag(H_SEC_MIDDLE) ? refWidth / 2 : hasFlag(H_SEC_POS) ? refWidth : 0);
		int width;
		if (hasFlag(H_DIM_EXACTLY))
		{
			width = minWidth;
		}
		else
		{
			// H_DIM_PREF starts from the inherited preferred width, H_DIM_MAX from the parent
			// width; either is then clamped into [minWidth, maxWidth].
			final int prefOrParent = hasFlag(H_DIM_PREF) ? (int)prefWidth : pWidthParent;
			width = prefOrParent > maxWidth ? maxWidth : prefOrParent < minWidth ? minWidth : prefOrParent;
		}
		int x;
		// H_NEG puts the left edge westGap after the anchor, H_MIDDLE centres the view on it, and
		// end alignment puts the right edge eastGap before it.
		if (hasFlag(H_NEG))
		{
			x = refHorizontal + westGap;
		}
		else if (hasFlag(H_MIDDLE))
		{
			x = refHorizontal - width / 2;
		}
		else
		{
			x = refHorizontal - width - eastGap;
		}
		// For middle or end alignment the left edge is pulled up to westGap, then the right edge
		// is clipped to leave eastGap. Example: parent at 0 with width 200, gaps 5, exact width
		// 300, H_POS and H_SEC_POS give x = 200-300-5 = -105; width shrinks by 110 to 190, x
		// becomes 5, and 5+190+5 = 200 passes the second check.
		if ((hasFlag(H_POS) || hasFlag(H_MIDDLE)) && x < westGap)
		{
			width -= Math.abs(x - westGap);
			x = Math.min(westGap, pWidthParent);
		}
		if (x + width + eastGap > pWidthParent)
		{
			width = pWidthParent - eastGap - x;
			if (width < -westGap)
			{
				width = -westGap;
			}
		}
		
		final int refY;
		final int refHeight;
		if (verticalComponent instanceof BaseFrame || verticalComponent == component)
		{
			refY = pYParent;
			refHeight = pHeightParent;
		}
		else
		{
			refY = verticalComponent.getY();
			refHeight = verticalComponent.getHeight();
		}
		// The vertical axis repeats these steps with the V_ flags and the north and south gaps.
		final int refVertical = refY + (hasFlag(V_SEC_MIDDLE) ? refHeight / 2 : hasFlag(V_SEC_POS) ? refHeight : 0);
		int height;
		if (hasFlag(V_DIM_EXACTLY))
		{
			height = minHeight;
		}
		else
		{
			if (hasFlag(V_DIM_PREF))
			{
				if (view instanceof JTextComponent)
				{
					// size the text component to the computed width so its preferred height wraps correctly
					view.setBounds(0, 0, width, 10);
					height = ((JTextComponent)view).getPreferredSize().height;
					prefHeight = (char)height;
				}
				else
				{
					height = prefHeight;
				}
			}
			else
			{
				height = pHeightParent;
			}
			if (height > maxHeight)
			{
				height = maxHeight;
			}
			else if (height < minHeight)
			{
				height = minHeight;
			}
		}
		int y;
		if (hasFlag(V_NEG))
		{
			y = refVertical + northGap;
		}
		else if (hasFlag(V_MIDDLE))
		{
			y = refVertical - height / 2;
		}
		else
		{
			y = refVertical - height - southGap;
		}
		if ((hasFlag(V_POS) || hasFlag(V_MIDDLE)) && y < northGap)
		{
			height -= Math.abs(y - northGap);
			y = Math.min(northGap, pHeightParent);
		}
		if (y + height + southGap > pHeightParent)
		{
			height = pHeightParent - southGap - y;
			if (height < -northGap)
			{
				height = -northGap;
			}
		}
		
		view.setBounds(x, y, width, height);
		
		// Scroll and split panes are validated at once so their children fit the new bounds in
		// this same pass.
		if (view instanceof JScrollPane || view instanceof JSplitPane)
		{
			((Container)view).validate();
		}
	}
	
	public
	boolean hasFlag(int pFlag)
	{
		// True if any bit of pFlag is set.
		return (flags & pFlag) != 0;
	}
	
	@Override
	public
	boolean isStretchX()
	{
		// Only the preferred-size mode counts as stretching; H_DIM_MAX and exact widths return
		// false.
		return hasFlag(H_DIM_PREF);
	}
	
	@Override
	public
	boolean isStretchY()
	{
		return hasFlag(V_DIM_PREF);
	}
	
	public
	char getMinWidth()
	{
		return minWidth;
	}
	
	public
	char getMaxWidth()
	{
		return maxWidth;
	}
	
	public
	char getMinHeight()
	{
		return minHeight;
	}
	
	public
	char getMaxHeight()
	{
		return maxHeight;
	}
	
	public
	short getNorthGap()
	{
		return northGap;
	}
	
	public
	short getEastGap()
	{
		return eastGap;
	}
	
	public
	short getSouthGap()
	{
		return southGap;
	}
	
	public
	short getWestGap()
	{
		return westGap;
	}
	
	
	
	@NotNull
	protected static
	ComponentGroup findContainer(@NotNull MComponent pComp)
	{
		// Starts at pComp's parent and climbs layout nodes; the loop exits only at a BaseFrame or
		// BaseDialog, so pComp needs such an ancestor.
		ComponentGroup parent = pComp.getLayoutNode().component;
		while (!(parent instanceof BaseFrame) && !(parent instanceof BaseDialog))
		{
			parent = parent.getLayoutNode().component;
		}
		return parent;
	}
	
	@NotNull
	public static
	Frame findFrame(@NotNull MComponent pComp)
	{
		ComponentGroup container = pComp.getLayoutNode().component;
		while (!(container instanceof Frame))
		{
			container = container.getLayoutNode().component;
		}
		Frame frame = (Frame)container;
		return frame;
	}
	
	@Override
	public
	String describe()
	{
		// Builds a tab-indented, multi-line dump of the three components with their creation
		// traces, size limits beside the inherited preferred sizes, the gaps and the names of the
		// set flags.
		final StringBuilder builder = new StringBuilder();
		builder.append('\t')
			   .append("parent: ")
			   .append(component.getName())
			   .append('\t')
			   .append(ComponentInspector.creationTraceOf(component))
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("compH: ")
			   .append(horizontalComponent.getName())
			   .append('\t')
			   .append(ComponentInspector.creationTraceOf(horizontalComponent))
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("compV: ")
			   .append(verticalComponent.getName())
			   .append('\t')
			   .append(ComponentInspector.creationTraceOf(verticalComponent))
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("width - min: ")
			   .append((int)minWidth)
			   .append(", pref: ")
			   .append((int)prefWidth)
			   .append(", max: ")
			   .append((int)maxWidth)
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("height - min: ")
			   .append((int)minHeight)
			   .append(", pref: ")
			   .append((int)prefHeight)
			   .append(", max: ")
			   .append((int)maxHeight)
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("gaps - North: ")
			   .append(northGap)
			   .append(", East: ")
			   .append(eastGap)
			   .append(", South: ")
			   .append(southGap)
			   .append(", West: ")
			   .append(westGap)
			   .append(Constants2.lineSeparator);
		builder.append('\t')
			   .append("is: ");
		if (hasFlag(H_NEG))
		{
			builder.append("H_NEG");
		}
		if (hasFlag(H_MIDDLE))
		{
			builder.append(", H_MIDDLE");
		}
		if (hasFlag(H_POS))
		{
			builder.append(", H_POS");
		}
		if (hasFlag(H_SEC_NEG))
		{
			builder.append(", H_SEC_NEG");
		}
		if (hasFlag(H_SEC_MIDDLE))
		{
			builder.append(", H_SEC_MIDDLE");
		}
		if (hasFlag(H_SEC_POS))
		{
			builder.append(", H_SEC_POS");
		}
		if (hasFlag(V_NEG))
		{
			builder.append(", V_NEG");
		}
		if (hasFlag(V_MIDDLE))
		{
			builder.append(", V_MIDDLE");
		}
		if (hasFlag(V_POS))
		{
			builder.append(", V_POS");
		}
		if (hasFlag(V_SEC_NEG))
		{
			builder.append(", V_SEC_NEG");
		}
		if (hasFlag(V_SEC_MIDDLE))
		{
			builder.append(", V_SEC_MIDDLE");
		}
		if (hasFlag(V_SEC_POS))
		{
			builder.append(", V_SEC_POS");
		}
		if (hasFlag(H_DIM_PREF))
		{
			builder.append(", H_DIM_PREF");
		}
		if (hasFlag(H_DIM_MAX))
		{
			builder.append(", H_DIM_MAX");
		}
		if (hasFlag(H_DIM_EXACTLY))
		{
			builder.append(", H_DIM_EXACTLY");
		}
		if (hasFlag(V_DIM_PREF))
		{
			builder.append(", V_DIM_PREF");
		}
		if (hasFlag(V_DIM_MAX))
		{
			builder.append(", V_DIM_MAX");
		}
		if (hasFlag(V_DIM_EXACTLY))
		{
			builder.append(", V_DIM_EXACTLY");
		}
		builder.append(Constants2.lineSeparator);
		return builder.toString();
	}

}
