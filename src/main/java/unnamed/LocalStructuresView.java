/*
 * Shows the local structures library: a toolbar with an info button, a drop area for adding
 * structure files, and a paged, filterable list. Files reach addFiles either by drag and drop or
 * through a multi-select file chooser opened from two buttons. Each file goes to local storage,
 * which is closed after any success before the list is refreshed. Files that storage rejects are
 * named in a dialog whose text getListText builds. initialize builds the toolbar and drop area,
 * and populate builds the list and keeps it in a field for later refreshes.
 */
package unnamed;

import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

public class LocalStructuresView extends MISMView<Integer>
{
	/**
	 * Set by populate; refreshList uses it, so it must not run before populate.
	 */
	private LocalResultView panel;

	private static void showDialogNotAdded(final @NotNull List<String> pAdded)
	{
		new NotAddedDialog(ServiceLocator.getViewManager().getMainFrame(), WindowSizePreset.THREE, pAdded).setTitleKey("note").open();
	}

	static String getListText(final @NotNull List<String> pAdded)
	{
		final StringBuilder sb = new StringBuilder();
		// The count picks the singular or plural keys. One name uses the te.locAdded keys and more
		// names use te.locsAdded, with the names placed between the two texts.
		sb.append(LangManager.get(pAdded.size() == 1 ? "te.locAdded1" : "te.locsAdded1")).append(Constants2.lineSeparator);
		for (final String s : pAdded)
		{
			// Each name goes on its own line, indented four spaces and in double quotes.
			sb.append("    \"").append(s).append('"').append(Constants2.lineSeparator);
		}
		sb.append(LangManager.get(pAdded.size() == 1 ? "te.locAdded2" : "te.locsAdded2"));
		return sb.toString();
	}

	@Override
	public void initialize()
	{
		final MPanel panel0 = new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<>m<>,[[<>61"), MStyleUtil.getColorToolbar());

		final MButton button = new MButton(PosConstraint.createFromParentSpecOnly(panel0, "]]p<30>,]]s<>"));
		button.addAction(pActionEvent -> {
			final String uri = UriPath.PRE_LIBRARY.toString() + UriPath.LIST + "local-structures/" + UriPath.DIALOG + "info/";
			TrackView.trackView(uri);
			Dialogs.makeNote(ServiceLocator.getViewManager().getMainFrame(), LangManager.get("te.localInfo"));
		});
		button.title("info");
		final TitledComponent text = new TitledComponent(PosConstraint.createFromSpec("H][m,]]p<>", button));
		text.setTitleKey("addLocStr");

		// Builds the drop area with its two add buttons below the toolbar.
		computeWidth();
	}

	private void computeWidth()
	{
		final MPanel center = new MPanel(PosConstraint.createFromParentSpecOnly(this, "[[<>m<>,[[<61>259"), MStyleUtil.getColorToolbar());
		final Optional<BufferedImage> pAddLocal = ImgUtil.getAppBuffered("add_local");
		// Without the add_local image the view cannot be built, so a NullPointerException is
		// thrown.
		if (!pAddLocal.isPresent())
		{
			throw new NullPointerException();
		}
		final ImageIcon addLoc = ImgUtil.toIcon(ImgUtil.makeColorChanged(pAddLocal.get(), MStyleUtil.getColorButton()));
		// One listener is shared by both add buttons, so either button opens the same chooser.
		final ActionListener listener = computeHeight();
		final MButton button1 = new MButton(PosConstraint.createFromParentSpecOnly(center, "||p,[[p"), addLoc);
		button1.addAction(listener);
		button1.setCursor(AppConstants.HAND_CURSOR);
		final MTextArea area = new MTextArea(PosConstraint.createFromSpec("||p,[]p", button1));
		area.setKey("dropFiles");
		final MButton button2 = new MButton(PosConstraint.createFromSpec("V[[<30>p,[]30", area));
		button2.addAction(listener).title("addStrs");
		// files can be dropped on the panel and all of its parts
		final FileDropListener dl = this::addFiles;
		Util.addDataDrop(center, dl);
		Util.addDataDrop(button1, dl);
		Util.addDataDrop(area, dl);
		Util.addDataDrop(button2, dl);
	}

	private void addFiles(final List<File> pFiles)
	{
		// Set once any file is stored, so storage is closed and the list redrawn only once per
		// batch.
		boolean changed = false;
		final List<String> added = new LinkedList<>();
		for (final File file : pFiles)
		{
			try
			{
				ServiceLocator.getLocalStorage().addLocal(file);
				changed = true;
			} catch (final StorageException ex)
			{
				// A rejected file is recorded by name and logged, and the loop goes on with the
				// remaining files.
				added.add(file.getName());
				ServiceLocator.getLogger().log(ex);
			}
		}
		if (changed)
		{
			ServiceLocator.getLocalStorage().close();
			this.refreshList();
		}
		// For example, if one of three files fails, the other two are stored, the list refreshes,
		// and a dialog names the failed file.
		if (!added.isEmpty())
		{
			showDialogNotAdded(added);
		}
	}

	private @NotNull ActionListener computeHeight()
	{
		final ActionListener listener = pActionEvent -> SwingUtilities.invokeLater(() -> {
			// The chooser starts two folders above the app folder.
			final File lastFolder = MStyleUtil.getAppFolder().getParentFile().getParentFile();
			final TitledFileChooser chooser = new TitledFileChooser(lastFolder).title("addStrs");
			chooser.setMultiSelectionEnabled(true);
			// Cancelling the chooser adds nothing.
			if (chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
			{
				addFiles(Arrays.asList(chooser.getSelectedFiles()));
			}
		});
		return listener;
	}

	@Override
	protected void populate(final Integer pData)
	{
		final MPanel topPanel = new MPanel(SidePos.fromComponent(this, "[[<>m<>,[[<320>61", 1), MStyleUtil.getColorToolbar());

		final MTextArea area = new MTextArea(PosConstraint.createFromParentSpecOnly(topPanel, "[[<30>p,]]<>p<5>"));
		area.setKey("locStr");
		area.setForeground(MStyleUtil.getColorNotice());
		area.setFont(MStyleUtil.getFontMono());

		new MPanel(PosConstraint.createFromParentSpecOnly(topPanel, "[[m,]]1<>"), MStyleUtil.getColorButtonDarker());
		// The scroll view reports its size back to this view, so the page grows with the list.
		this.panel = new LocalStructuresScroll(this, PosConstraint.createFromParentSpecOnly(this, "||<>m<>,[[<426>p"), ViewManager.getLeftMenu());

		panel.buildViewButtons(PosConstraint.createFromParentSpecOnly(topPanel, "]]p<30>,]]p<5>"));
		panel.buildPageButtons(PosConstraint.createFromParentSpecOnly(this, "||p,]]p<25>"));
		ViewUtil.addFilterSection(this, 440, PosConstraint.createFromParentSpecOnly(new FlowPanel(SidePos.fromComponent(this, "[[<>m<>,[[<381>60", 1), 61, MStyleUtil.getColorToolbar()), "||<30>M850<30>,||<>30<>"), panel);
		// Fills the first page only after all controls exist.
		panel.refreshPage();
	}

	public void refreshList()
	{
		// The layout is redone first, then the list page is refreshed.
		this.layoutChildren();
		this.panel.refreshPage();
	}

	@Override
	public void afterDisplay(final Integer pData)
	{
		SwingUtilities.invokeLater(this::reload);
	}

	@Override
	public @NotNull String getURI()
	{
		final String uriPath = UriPath.PRE_LIBRARY.toString() + UriPath.LIST + "local-structures/";
		return uriPath;
	}

	@Override
	public @NotNull ViewType getData()
	{
		final ViewType view_LOCAL_STRUCTURES = ViewType.VIEW_LOCAL_STRUCTURES;
		return view_LOCAL_STRUCTURES;
	}

	@Override
	public int getSize2()
	{
		return 14;
	}

	@Override
	public @NotNull Feature getFeature()
	{
		final Feature local_structures = Feature.LOCAL_STRUCTURES;
		return local_structures;
	}
}
