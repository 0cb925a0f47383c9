/*
 * Extends Placed with the placed structure's origin project, kept as its URL and numeric id. The
 * source type comes from the project: collaborative or collection projects give SRC_COLLECTION,
 * all others SRC_PROJECT. Only the URL is serialized; on load the id is looked up again from it,
 * which can fail with StorageException. placeableStructure turns the id and the structure name
 * back into a structure from storage, registering the project there first when needed.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;
import java.util.Optional;
import org.json.simple.JSONObject;
import org.jetbrains.annotations.ApiStatus;

/**
 * placed structure originating from a project or a collection
 */
public class PlacedIntern extends Placed implements PlacedEntryDetails {

    /**
     * The only project link written to JSON; getNote also returns it.
     */
    private final String mProjectURL;
    /**
     * Not serialized; rebuilt from mProjectURL when loading.
     */
    private final int mPID;

    @ApiStatus.Internal
    public PlacedIntern(@NotNull final ProjectStore pPlacedWorld,
                        @NotNull final EPlacedType pType,
                        @NotNull final String pName,
                        final StructureInfo2 pDim,
                        @NotNull final IPos pCorner,
                        final int pRot,
                        final int pDimX,
                        final int pDimZ,
                        final Project pProject,
                        @NotNull final Date pDate)
    {
        // This constructor checks isCollaborative and the next one checks isCollection on their
        // project objects to choose between the two source types.
        super(pPlacedWorld, pType, pProject.isCollaborative() ? EPlacedSourceType.SRC_COLLECTION : EPlacedSourceType.SRC_PROJECT,
                pName, pDim, pCorner, pRot, pDimX, pDimZ, pDate);
        mProjectURL = pProject.getURL();
        mPID = pProject.getPID();
    }

    public PlacedIntern(@NotNull final ProjectStore pPlacedWorld,
                        @NotNull final EPlacedType pType,
                        final IStorageStructure pStr,
                        @NotNull final IPos pCorner,
                        final int pRot,
                        final int pDimX,
                        final int pDimZ)
    {
        super(pPlacedWorld, pType, pStr.getProject().isCollection() ? EPlacedSourceType.SRC_COLLECTION : EPlacedSourceType.SRC_PROJECT,
                                                                      pStr.getName(), pStr, pCorner, pRot, pDimX, pDimZ);
        mProjectURL = pStr.getProject().getURL();
        mPID = pStr.getProject().getPid();
    }

    public PlacedIntern(@NotNull final ProjectStore pPlacedWorld,
                        @NotNull final JSONObject pJSON) throws StorageException
    {
        super(pPlacedWorld, pJSON);
        mProjectURL = ReadableUtil.getString(pJSON, PlacedInternKeys.PROJECT_URL);
        // The lookup by URL may throw StorageException, so loading fails instead of leaving mPID
        // unset.
        mPID = ProjectData.findProjectId(mProjectURL);
    }

    /**
     * Requires the exact same runtime class, so a PlacedIntern never equals a PlacedLocal. It then
     * applies the inherited equality before comparing the project id and URL.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o)
            return true;

        if (o == null || getClass() != o.getClass())
            return false;

        if (!super.equals(o))
            return false;

        final PlacedIntern that = (PlacedIntern) o;

        return mPID == that.mPID && mProjectURL.equals(that.mProjectURL);
    }

    @Override
    public int hashCode() {
        // Combines the inherited hash with the same two project fields that equals compares.
        return Objects.hash(super.hashCode(), mProjectURL, mPID);
    }

    @Override
    public String toString() {
        // Lists the project and size fields plus the backup path; corner, rotation, date and type
        // are left out.
        final StringBuilder sb = new StringBuilder("PlacedIntern{");
        sb.append("mProjectURL='").append(mProjectURL).append('\'');
        sb.append(", mPID=").append(mPID);
        sb.append(", mSource=").append(source);
        sb.append(", mStructureName='").append(structureName).append('\'');
        sb.append(", mDim=").append(dim);
        sb.append(", mDimX=").append(dimX);
        sb.append(", mDimZ=").append(dimZ);
        sb.append(", mPathBackUp='").append(pathBackUp).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * @return a placeable structure for this placed instance
     * @throws StorageException if no structure of the collection matches the name
     */
    @NotNull
    public IStorageStructure placeableStructure() throws StorageException {
        // The project is resolved from mPID on each call. The storage unit's entry is reused when
        // present and added otherwise, so calling this can register the project in storage.
        final Project project = ProjectData.getProject(mPID);
        StorageProject spi;
        final Optional<StorageProject> opt = ServiceLocator.getStorageUnit().getProject(project);
        if(opt.isPresent())
            spi = opt.get();
        else
            spi = ServiceLocator.getStorageUnit().addProject(project);
        // For a collection, the structure is picked by structureName. A collection holding Tower
        // and Gate, with this entry named Gate, returns Gate; if Gate was renamed or removed, it
        // throws NO_MATCHING_STRUCTURE with the pid and name in the message. A non-collection
        // holds one structure, which is returned whatever the name.
        if(spi.isCollection()) {
            @SuppressWarnings("PointlessBooleanExpression")
            final Optional<StorageStructure> res = ((StorageCollectionApi) spi).getStructure(structureName);
            if(res.isPresent()) {
                return res.get();
            }
            throw new StorageException(StorageError.NO_MATCHING_STRUCTURE, "pid: " + mPID + ", name: " + structureName);
        }else {
            return ((StructureHolder) spi).getStructure();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public JSONObject toJSON()
    {
         // Adds only the URL on top of the base keys; the id is recovered from it on load.
         final JSONObject ct = super.toJSON();
        StorableUtil.put(ct, PlacedInternKeys.PROJECT_URL, mProjectURL);
        return ct;
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public String getLabel()
    {
        // The creator is found through the project id and then mapped to its slug.
        return ProjectData.getCreatorSlug(getCreatorId());
    }

    @SuppressWarnings("ConstantConditions")
    @NotNull
    @Override
    public String getNote()
    {
         return mProjectURL;
    }

    @Override
    public int getCreatorId()
    {
        return ProjectData.getCreatorId(mPID);
    }

    @Override
    public int getProjectId()
    {
        return mPID;
    }
}
