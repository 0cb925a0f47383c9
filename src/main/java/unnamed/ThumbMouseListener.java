/*
 * Listens for clicks on the slider thumbnail and writes one line to standard error for the image
 * now shown.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ThumbMouseListener extends MouseAdapter
{
	final ProjectDetailSlider			owner;

	ThumbMouseListener(ProjectDetailSlider pOwner)
	{
		super();
		this.owner = pOwner;
	}

	@Override
	public void mouseClicked(final MouseEvent pE)
	{
		// prints the code line for the currently shown thumbnail
		for (final Tuple load : owner.loadedImages)
		{
			// Images are matched by reference, not by equals, and the first loaded entry that
			// holds the same image supplies the printed name.
			if (load.getSecond() == owner.imageMap.get(owner.currentIndex).getSecond())
			{
				System.err.println(".addThumb(\"" + owner.project.getPID() + "\", \"" + load.getFirst() + "\");");
				break;
			}
		}
	}
}
