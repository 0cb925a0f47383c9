/*
 * Keeps its own message apart from the cause, so getMessage returns the given text rather than the
 * cause's description.
 */
package unnamed;

public class SchematicException extends Exception
{
	@NotNull
	private String message;

	public SchematicException(@NotNull String pMessage)
	{
		super();
		this.message = pMessage;
	}

	public SchematicException(@NotNull String pMessage, @NotNull Throwable pCause)
	{
		super(pCause);
		this.message = pMessage;
	}

	@NotNull
	@Override
	public String getMessage()
	{
		return message;
	}
}
