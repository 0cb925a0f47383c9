/*
 * Accepts a drag-and-drop of files as a copy action, reads the dropped file list and passes it to
 * the listener given at construction. Any exception from reading the transfer or from the listener
 * is logged, not thrown.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

class FileDropTarget extends DropTarget {
    final FileDropListener listener;

    FileDropTarget(FileDropListener pDrop) {
        listener = pDrop;
    }

    @Override
    public synchronized void drop(@NotNull DropTargetDropEvent pEvt) {
        try {
            pEvt.acceptDrop(DnDConstants.ACTION_COPY);
            @SuppressWarnings("unchecked")
            List<File> droppedFiles = (List) pEvt.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);

            listener.drop(droppedFiles);

        } catch (Exception exception) {
            MLog.log(exception);
        }
    }
}
