/*
 * Finds components in a tree of named component groups by slash-separated name paths, and lists
 * the names or paths found in such a tree. A global path first picks a frame registered in
 * MWindowManager, then walks the rest level by level from that frame's widgets. The single-result
 * lookup throws unless exactly one component matches, while retrieveComps returns every match.
 * Name and path listings recurse depth-first and add a group's descendants before the group
 * itself.
 */
package unnamed;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class MReflection {

    private MReflection() {
    }

    /**
     * @param pPath  the path where comp would be if existed. should be global
     * @param pClass class of comp. null if no matter.
     * @return the component.
     */
    public static <T extends MComponent> T retrieveComp(String pPath, @Nullable Class<T> pClass) {
        // The first path segment must equal the name of a layout-enabled frame; the first such
        // frame in MWindowManager order wins, and the rest after the first '/' is resolved inside
        // it. With no '/' in pPath, an empty path is passed on, which resolves to the frame itself.
        String[] split = pPath.split("/");
        for (ComponentGroup frame : MWindowManager.getFrames()) {
            if (frame.isLayoutEnabled() && split[0].equals(frame.getName())) {
                return retrieveComp(frame, pPath.indexOf('/') < 0 ? "" : pPath.substring(pPath.indexOf('/') + 1), pClass);
            }
        }

        // Reached only when no layout-enabled frame has the first path segment as its name.
        final String classStr = pClass == null ? "any class" : "class: " + pClass.getName();
        String errMsg = "no matching component for path: " + pPath + " and " + classStr;
        throw new IllegalArgumentException(errMsg);
    }

    /**
     * @param pView  contains the target comp.
     * @param pPath  the path where comp would be if existed.
     * @param pClass class of comp. null if no matter.
     * @return the component.
     */
    public static <T extends MComponent> T retrieveComp(@NotNull ComponentGroup pView, @NotNull String pPath,
                                          @Nullable Class<T> pClass) {
        String errMsg;
        String classStr = "";
        HashSet<MComponent> res = retrieveComps(pView, pPath, pClass);
        // With exactly one match classStr stays empty and is never used. No match falls through
        // the loop below to the "no matching" error, and more than one match throws here.
        if (res.size() != 1) {
            classStr = pClass == null ? "any class" : "class: " + pClass.getName();
            classStr = " and " + classStr;
            if (res.size() > 1) {
                errMsg = "multiple matching components for path: " + pPath + classStr;
                throw new IllegalArgumentException(errMsg);
            }
        }

        // The set holds exactly one element at this point, so the first pass of the loop returns
        // it.
        for (MComponent re : res) {
            return (T) re;
        }

        errMsg = "no matching component for path: " + pPath + classStr;
        throw new IllegalArgumentException(errMsg);
    }

    public static @NotNull HashSet<MComponent> retrieveComps(@NotNull ComponentGroup pView, String pPath,
                                                             Class pClass) {
        HashSet<MComponent> ret = new HashSet<>();
        // An empty path or a lone slash means the view itself, and it is returned without checking
        // pClass.
        if (pPath.isEmpty() || pPath.equals("/")) {
            ret.add(pView);
            return ret;
        }

        // prev holds the candidates for the current segment, starting with the view's direct
        // widgets.
        HashSet<MComponent> prev = new HashSet<>(pView.getWidgets());
        String[] split = pPath.split("/");
        // Each segment filters prev by name. Matches of a middle segment give their children as
        // the next candidates, and only matches of the last segment whose class fits go into the
        // result. Same-named siblings are all followed, so "a/b" with two groups named a, each
        // holding a b, yields both b components.
        for (int i = 0; i < split.length; i++) {
            HashSet<MComponent> allPrevSub = new HashSet<>();
            for (MComponent comp : prev) {
                if (comp.getName() != null && comp.getName().equals(split[i])) {
                    if (i == split.length - 1) {
                        if (matches(pClass, comp)) {
                            ret.add(comp);
                        }
                    } else if (comp instanceof ComponentGroup) {
                        allPrevSub.addAll(((ComponentGroup)comp).getWidgets());
                    }
                }
            }
            // A matching non-group in a middle segment adds no children, so a path continuing
            // through it yields nothing.
            prev = allPrevSub;
        }

        return ret;
    }

    public static boolean matches(@Nullable Class pClass, @NotNull Object pObject) {
        // A null class accepts everything; otherwise the object's runtime class must be pClass or
        // a subtype of it.
        return pClass == null || pClass.isAssignableFrom(pObject.getClass());
    }

    public static void printNames(@NotNull ComponentGroup pView) {
        LinkedList<String> names = retrieveNames(pView);
        StringBuilder b = new StringBuilder();
        for (String name : names) {
            b.append(name).append(Constants2.lineSeparator);
        }
        System.out.println(b);
    }

    public static @NotNull LinkedList<String> retrieveNames(@NotNull ComponentGroup pView) {
        LinkedList<String> ret = new LinkedList<>();
        collectNames(pView, ret);
        return ret;
    }

    /**
     * The view's own name is never added. A group's descendants are added before the group's own
     * name, in depth-first order.
     */
    public static void collectNames(@NotNull ComponentGroup pView, @NotNull List<String> pNames) {
        for (MComponent widget : pView.getWidgets()) {
            if (widget instanceof ComponentGroup) {
                collectNames(((ComponentGroup)widget), pNames);
            }
            pNames.add(widget.getName());
        }
    }

    public static void printPaths(@NotNull ComponentGroup pView) {
        List<String> paths = retrievePaths(pView);
        StringBuilder b = new StringBuilder();
        for (String path : paths) {
            b.append(path).append(Constants2.lineSeparator);
        }
        System.out.println(b);
    }

    public static @NotNull List<String> retrievePaths(@NotNull ComponentGroup pView) {
        List<String> ret = new LinkedList<>();
        // Every entry starts with the root name and a slash, and the root itself is listed last
        // because collectPaths also adds the component it is called for.
        collectPaths(pView, ret, pView.getName() + '/');
        return ret;
    }

    /**
     * curr is this component's path ending in a slash, and the entry appends the class
     * description: root "main" with child "save" gives "main/save/ (ClassName)". Children are
     * added before their parent.
     */
    public static void collectPaths(MComponent pCurr, @NotNull List<String> pPaths, String curr) {
        if (pCurr instanceof ComponentGroup) {
            for (MComponent widget : ((ComponentGroup)pCurr).getWidgets()) {
                collectPaths(widget, pPaths, curr + widget.getName() + '/');
            }
        }
        pPaths.add(curr + describeClass(pCurr.getClass()));
    }

    public static String describeClass(Class pClass) {
        return " (" + pClass.getName() + ')';
    }

}
