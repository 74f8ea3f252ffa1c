/**
 * Entry point to one directory: log in, read its description, and query errors.
 */
public interface DirectoryServiceGate {
	public DirectoryService login(String user, String pw);
	public CDSProperties getProperties();
	public String getName();
	public int getErrorCode();
	public String getErrorDescr();
}
