/*
 * Supplies window images and state icons for IconSet, and every resource is looked up by name
 * through ImgUtil. getImages reads one image per entry in a fixed list of six sizes. If reading a
 * size throws IOException, the error is logged and that size is skipped, so the list can hold
 * fewer than six entries. Each icon getter performs a fresh lookup on every call, and several
 * resource names serve more than one role.
 */
package unnamed;

import de.dravonor.mlog.MLog;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class DefaultIcons extends IconSet {
    @Override
    public @NotNull List<BufferedImage> getImages() {
        // Each value becomes part of a resource name, e.g. 32 gives icon_32. The order here sets
        // the order of the returned list.
        final int[] sizes = {16, 20, 32, 40, 128, 256};

        // The capacity equals the six sizes, the most entries the loop can add.
        final List<BufferedImage> images = new ArrayList<>(sizes.length);

        for (int size : sizes) {
            try {
                // ImageIO.read returns null when no registered reader accepts the data, and that
                // null is added to the list as it is.
                images.add(ImageIO.read(ImgUtil.getGUIIconURL("icon_" + size)));
            } catch (IOException e) {
                // Logging instead of rethrowing lets the loop go on to the next size, so an
                // IOException on one size drops only that entry.
                MLog.log(e);
            }
        }

        return images;
    }

    @Override
    public @NotNull Icon getNormalIcon() {
        return ImgUtil.getGUIIcon("radio_off");
    }

    @Override
    public @NotNull Icon getHoverIcon() {
        return ImgUtil.getGUIIcon("radio_on_pressed");
    }

    @Override
    public @NotNull Icon getPressedIcon() {
        return ImgUtil.getGUIIcon("radio_off_pressed");
    }

    @Override
    public @NotNull Icon getDisabledIcon() {
        return ImgUtil.getGUIIcon("radio_on");
    }

    @Override
    public @NotNull Icon getSelectedIcon() {
        return ImgUtil.getGUIIcon("radio_off_hover");
    }

    @Override
    public @NotNull Icon getCheckedIcon() {
        // This uses the same resource as getNormalIcon and getUncheckedIcon.
        return ImgUtil.getGUIIcon("radio_off");
    }

    @Override
    public @NotNull Icon getUncheckedIcon() {
        return ImgUtil.getGUIIcon("radio_off");
    }

    @Override
    public @NotNull Icon getArrowIcon() {
        return ImgUtil.getGUIIcon("switcher_off");
    }

    @Override
    public @NotNull Icon getCloseIcon() {
        return ImgUtil.getGUIIcon("switcher_on_pressed");
    }

    @Override
    public @NotNull Icon getOpenIcon() {
        return ImgUtil.getGUIIcon("switcher_off_pressed");
    }

    @Override
    public @NotNull Icon getAddIcon() {
        return ImgUtil.getGUIIcon("switcher_on");
    }

    @Override
    public @NotNull Icon getRemoveIcon() {
        return ImgUtil.getGUIIcon("switcher_off_hover");
    }

    @Override
    public @NotNull Icon getSearchIcon() {
        return ImgUtil.getGUIIcon("switcher_off");
    }

    @Override
    public @NotNull Icon getInfoIcon() {
        return ImgUtil.getGUIIcon("switcher_on");
    }

    @Override
    public @NotNull Optional<BufferedImage> getPreviewImage() {
        // Returns an Optional rather than an Icon, so callers must handle an absent image
        // themselves.
        return ImgUtil.getGUIBuffered("arrow_right");
    }
}
