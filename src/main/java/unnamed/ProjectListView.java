/*
 * Shows the detail page of one project list entry: a header with the entry's title, an icon
 * button, text rows about the entry and its project, and a results view filled with the entry's
 * project IDs. The entry comes from setInfo, and populate, addInfoRows and getURI read it without
 * a null check, so setInfo has to be called first. After display the view reloads itself on the
 * Swing event thread, and each populate replaces the context menu held in the menu field.
 */
package unnamed;

import java.util.Collection;

import javax.swing.SwingUtilities;

/**
 * detail view of a {@link ProjectInfo} entry of a project list
 */
public class ProjectListView extends MISMView< Integer > {

    /**
     * Entry being shown; null until setInfo is called.
     */
    private ProjectInfo info;
    /**
     * Context menu from the latest addInfoRows call, kept so that the next call can clear its
     * mouse listeners before replacing it.
     */
    private ContextMenu menu;

    /**
     * builds the detail view for a project list entry
     */
    @Override
    protected void populate( final Integer pDummy ) {
        final MPanel top = ViewUtil.createHeader( this, info.getTitle() );

        final Project project = ProjectData.getProject( info.getDownloads() );
        //Header

        final MButton resourcePack =
                new MButton( PosConstraint.createFromParentSpecOnly( this, "[[<30>p,[[<76>p" ),
                        info.getIcon( false ) );
        resourcePack.addAction( event -> {
            ViewManager.showProjectView( project );
        } );

        resourcePack.setCursor( AppConstants.HAND_CURSOR );
        addInfoRows( resourcePack, project );

        // The results view is positioned relative to the icon button; its view buttons are
        // anchored to the header and its page buttons to this view.
        final ResultsView resultsView = new OffsetAdapter( this,
                PosConstraint.createFromSpec( "V||<>m<>,[]<45>p", resourcePack ),
                ViewManager.getLeftMenu(), Settings.viewProjectList, true );

        resultsView.buildViewButtons( PosConstraint.createFromParentSpecOnly( top, "]]p<30>,]]p<5>" ) );

        resultsView.buildPageButtons( PosConstraint.createFromParentSpecOnly( this, "||p,]]p<25>" ) );
        ViewUtil.addFilterSection( this, 286,
                SidePos.fromComponent( new FlowPanel( SidePos.fromSpec( "V[[<>m<>,[]<>60" , resourcePack, 1), 61, MStyleUtil.getColorForeground()), "||<30>M850<30>,||<>30<>", 2 ),
                resultsView );

        final Collection< Integer > ids = info.getIds();
        // One row per ID; the column width is the bit length of the project count, e.g. a count of
        // 1000 is binary 1111101000, giving width 10.
        final CharTable table =
                new CharTable( ids.size(), Integer.toBinaryString( ProjectData.getProjectCount() ).length() );

        int i = 0;
        for( Integer id : ids ) {
            table.set( i, id );
            i++;
        }
        // Relayout runs after setData so the view is arranged for the new rows.
        resultsView.setData( table, null );
        resultsView.relayout();
    }

    private void addInfoRows( final @NotNull MComponent pResourcePack, final @NotNull Project pProject ) {

        final Creator creator = pProject.getCreator();

        final MTextArea authorProjectListAuthor =
                new MTextArea( PosConstraint.createFromSpec( "[]p,[[<>p", pResourcePack ) )
                        .setPlainText( info.getAuthor() );

        final MTextArea popupPub = new MTextArea(
                PosConstraint.createFromSpecWithComponents( "[]p,[]p", pResourcePack, authorProjectListAuthor ) ).setTextKey(
                "projectListStats",
                CommonUtil.formatInt( info.getRating() ),
                CommonUtil.formatInt( info.getResourceCount() ),
                CommonUtil.formatInt( info.getSizeKb() ) );

        //Publish date
        final MTextArea updatedDate =
                new MTextArea( PosConstraint.createFromSpecWithComponents( "[]p,[]p", pResourcePack, popupPub ) );
        final String date = ImageLoader.formatDate( info.getPublished() );

        // Both dates are shown only when an update date exists and differs from the publish date;
        // an update date equal to the publish date falls back to the publish-only text.
        if (info.getUpdated().isPresent() && !info.getUpdated().get().equals(info.getPublished())) {
            updatedDate.setTextKey( "projectListUpdt", date,
                    ImageLoader.formatDate( info.getUpdated().get() ) );
        }else{
            updatedDate.setTextKey( "projectListPubl", date );
        }

        // The project title, the literal " built by " and the creator name form a chain, each
        // placed relative to the one before it.
        final MTextArea cvText = new MTextArea(
                PosConstraint.createFromSpec( "[]p,]]p<>", pResourcePack ) ).setTextKey( "cv" );

        final MTextArea projectListWith =
                new MTextArea( PosConstraint.createFromSpecWithComponents( "[]<>p<>,]]p<>", cvText, pResourcePack ) )
                        .setPlainText( pProject.getTitle() );
        ImageLoader.addClickAction( projectListWith,
                () -> ViewManager.showProjectView( pProject ) );

        final MTextArea builtBy =
                new MTextArea( PosConstraint.createFromSpecWithComponents( "[]<>p<>,]]p<>", projectListWith,
                        pResourcePack ) ).setPlainText( " built by " );

        final MTextArea creatorUrl =
                new MTextArea( PosConstraint.createFromSpecWithComponents( "[]<>p<>,]]p<>", builtBy, pResourcePack ) )
                        .setPlainText( creator.getName() );
        ImageLoader.addClickAction( creatorUrl, () -> ViewManager.showCreatorView( creator ) );

        // The menu of the list shown before is taken off this view.
        if ( menu != null ) {
            menu.clearMouseListeners();
        }
        menu = ImageLoader.createMenu( pProject, this, true, false );
    }

    public void setInfo( final ProjectInfo pInfo ) {
        this.info = pInfo;
    }

    @Override
    public void afterDisplay( final Integer pData ) {
        // Deferred with invokeLater so that reload runs on the Swing event thread after the
        // current event finishes.
        SwingUtilities.invokeLater( this::reload );
    }

    @Override
    public @NotNull String getURI() {
        // Built from the lists prefix, the view path part and the entry's own URL, so info must be
        // set before this is called.
        return UriPath.PRE_STR_LISTS.toString() + UriPath.VIEW + info.getUrl();
    }

    @Override
    public @NotNull ViewType getData() {
        return ViewType.VIEW_DETAIL_PROJECT_LIST;
    }

    @Override
    public int getSize2() {
        return 1;
    }

    @Override
    public @NotNull Feature getFeature() {
        return Feature.PROJECT_LISTS;
    }

}
