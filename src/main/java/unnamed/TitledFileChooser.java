/*
 * File chooser that builds its own UI with the system look and feel, then restores the
 * application's look and feel. Its dialog title comes from a language key prefixed with "ch." and
 * can be looked up again later. A literal title text can be set instead.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class TitledFileChooser extends JFileChooser {

	private String title;

	/**
	 * constructor <br />
	 * sets the current directory
	 *
	 * @param pDirectory directory
	 */
	public TitledFileChooser(@Nullable File pDirectory) {
		// Per JFileChooser, a null directory selects the user's default directory.
		setCurrentDirectory(pDirectory);
	}

	@Override
	public void updateUI() {
		LookAndFeel tOld = UIManager.getLookAndFeel( ); // save the current LAF
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName( ));
		} catch (Exception e) {
			// If the system look and feel cannot be set, nothing is restored afterwards.
			tOld = null;
			MLog.log(e);
		}
		// The UI delegate is built from whichever look and feel is current at this point.
		super.updateUI( );
		if (tOld != null) {
			try {
				UIManager.setLookAndFeel(tOld);
			} catch (UnsupportedLookAndFeelException e) {
				MLog.log(e);
			}
		}
	}

	public void reapplyTitle() {
		if (title != null) {
			// Looks up "ch." plus the stored key again.
			title(title);
		}
	}

	@NotNull
	public TitledFileChooser title(@NotNull String pTitle) {
		title = pTitle;
		setDialogTitle(LangManager.get("ch." + pTitle));
		return this;
	}

	@NotNull
	public TitledFileChooser text(String pText) {
		// Sets the title verbatim; the stored key is kept, so reapplyTitle would replace this
		// text.
		setDialogTitle(pText);
		return this;
	}
}
