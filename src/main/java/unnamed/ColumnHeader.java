package unnamed;

import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * The header of a table. The column titles are shown as labels, which are rendered by a
 * {@link HeaderRenderer}.
 */
public class ColumnHeader extends JTableHeader implements MComponent
{
    /**
     * The current titles
     */
    private String[] titles;
    /**
     * The current table
     */
    private MTable   dataTable;
    /**
     * the position of the component
     */
    @NotNull
    private final Pos theme;
    /**
     * the title of the component
     */
    private String title;

    /**
     * Creates a new column header in the view
     * @param theme The position of the header
     */
    public ColumnHeader(@NotNull Pos theme)
    {
        super();
        // Reordering and resizing are off until withReordering or withResizing turns them on.
        setReorderingAllowed(false);
        setResizingAllowed(false);
        // The setFont override runs autoSize here, before theme is assigned.
        setFont(MStyleUtil.getFontTooltip());
        updateColors();
        theme.attachView(this);
        this.theme = theme;
        ComponentObservers.notifyAdded(this);
    }

    /**
     * sets the titles of the columns
     * @param pTitles The titles of the columns
     */
    public void setTitles(final String[] pTitles)
    {
        titles = pTitles;
    }

    /**
     * Gets the titles
     * @return The titles
     */
    public String[] getTitles()
    {
        return titles;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateColors()
    {
        setBackground(MStyleUtil.getColorList());
        if (titles != null)
        {
            TableColumnModel lCm = getColumnModel();
            for (int i = 0; i < titles.length; ++i)
            {
                ((JLabel) lCm.getColumn(i).getHeaderValue()).setForeground(MStyleUtil.getColorTree());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void updateLabel()
    {
        if (title != null)
        {
            withTitleKey(title);
        }
    }

    /**
     * Adds titles from the language
     * @param pTitle the key in the language
     * @return this
     */
    @NotNull
    @Override
    public ColumnHeader withTitleKey(@NotNull final String pTitle)
    {
        // Keeps the current column count; titles must already be set, since a null titles throws
        // here.
        return withTitleAndColumns(pTitle, titles.length);
    }

    /**
     * sets the title and columns.
     * @param pTitle The title of the header
     * @param pColumns The columns of the header
     * @return this
     */
    @NotNull
    public ColumnHeader withTitleAndColumns(@NotNull final String pTitle, final int pColumns)
    {
        this.title = pTitle;
        setName(this.title);
        String[] lTitles = new String[pColumns];
        for (int i = 0; i < pColumns; ++i)
        {
            // Each key is "ta.", the title, the column letter from MTable.columnLetter, then "0".
            lTitles[i] = LangManager.get("ta." + pTitle + MTable.columnLetter(i) + 0);
        }
        // Keeps the table data and replaces only the column titles; this needs an MTable given
        // through setTable.
        dataTable.text(dataTable.getData(), lTitles);
        return this;
    }

    /**
     * Sets the given text as the only column title
     * @param pText the text
     * @return this
     */
    @NotNull
    @Override
    public ColumnHeader withText(@NotNull String pText)
    {
        return withTexts(pText);
    }

    /**
     * Adds the given titles
     * @param pTexts the titles
     * @return this
     */
    @NotNull
    public ColumnHeader withTexts(final String... pTexts)
    {
        // Same rule as withTitleAndColumns: the data stays, and an MTable must be set.
        dataTable.text(dataTable.getData(), pTexts);
        return this;
    }

    /**
     * sets the title
     * @param pTitle the title to set
     */
    public void setTitle(final String pTitle)
    {
        title = pTitle;
    }

    /**
     * Sets a new label for each column
     */
    public void applyColumnLabels()
    {
        // One renderer is shared by every column; it only returns the label stored as the header
        // value.
        HeaderRenderer lDefRenderer = new HeaderRenderer(this);
        for (int i = 0; i < titles.length; ++i)
        {
            JLabel l = new JLabel(titles[i]);
            l.setBorder(new EmptyBorder(5, 10, 5, 10));
            l.setFont(MStyleUtil.getFontTooltip());
            // Uses the table field of JTableHeader, which needs at least titles.length columns.
            TableColumn column = table.getColumnModel().getColumn(i);
            column.setHeaderRenderer(lDefRenderer);
            column.setHeaderValue(l);
        }
        // Recolours the new labels to the current theme.
        updateColors();
    }

    /**
     * Enables reordering
     * @return this
     */
    @NotNull
    public ColumnHeader withReordering()
    {
        setReorderingAllowed(true);
        return this;
    }

    /**
     * Enables resizing
     * @return this
     */
    @NotNull
    public ColumnHeader withResizing()
    {
        setResizingAllowed(true);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setTable(final JTable pTable)
    {
        super.setTable(pTable);
        // Any other table leaves dataTable unchanged, so withTitle and withTexts need an MTable.
        if (pTable instanceof MTable)
        {
            dataTable = (MTable) pTable;
        }
    }

    /**
     * {@inheritDoc}
     */
    @NotNull
    @Override
    public ColumnHeader withName(final String pName)
    {
        setName(pName);
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTitleKey()
    {
        return title;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredWidth2()
    {
        int w = 0;
        // The sum of the preferred widths of all columns in the current model.
        for (int col = 0; col < getColumnModel().getColumnCount(); col++)
        {
            w += getColumnModel().getColumn(col).getPreferredWidth();
        }
        return w;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getPreferredHeight()
    {
        // The height of one line of text in the header font.
        return Util.getFontMetrics(getFont()).getHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFont(final Font pFont)
    {
        super.setFont(pFont);
        // Resizes after every font change, including the one in the constructor.
        autoSize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pos getLayoutNode()
    {
        return theme;
    }

    /**
     * Gets a header with a given path starting from the view
     * @param pView The view to start from
     * @param pPath the package of the component
     * @return the component
     */
    @NotNull
    public static ColumnHeader retrieve(@NotNull final ComponentGroup pView, @NotNull final String pPath)
    {
        return ((ColumnHeader) MReflection.retrieveComp(pView, pPath, ColumnHeader.class));
    }
}
