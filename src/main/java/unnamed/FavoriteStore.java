/*
 * Observable favorites store: toggle adds or removes a project's favorite, isFavorite tests for
 * one, and getFavorites lists them all.
 */
package unnamed;

import java.util.Collection;

public interface FavoriteStore extends TypeObservable<FavoriteEvent, FavoriteEntry>, IInitializable {

	void toggle(@NotNull Project pProject);

	boolean isFavorite(@NotNull Project pProject);

	@NotNull
	Collection<FavoriteEntry> getFavorites();
}
