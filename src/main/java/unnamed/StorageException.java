/*
 * Carries a StorageError type and its own message, which getMessage returns instead of Exception's
 * detail message; the type's description is kept as causeText.
 */
package unnamed;

public class StorageException extends Exception {

	@NotNull
	private StorageError type;
	@NotNull
	private String message;
	@NotNull
	private String causeText;

	public StorageException(@NotNull StorageError pType, @NotNull String pMessage) {
		type = pType;
		message = pMessage;
		causeText = type.getDescription();
	}

	public StorageException(@NotNull StorageError pType, @NotNull String pMessage, @NotNull Throwable cause) {
		// The cause goes to Exception, so getCause returns it, while the message stays in this
		// class.
		super(cause);
		type = pType;
		message = pMessage;
		causeText = type.getDescription();
	}

	//Getter

	@NotNull
	public StorageError getType() {
		return type;
	}

	@Override
	@NotNull
	public String getMessage() {
		return message;
	}

	@NotNull
	public String getCauseText() {
		return causeText;
	}

}
