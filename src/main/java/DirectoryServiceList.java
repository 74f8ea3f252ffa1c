/**
 * Registry of directory services: list, add, remove, fetch a gate by name, query errors.
 */
public interface DirectoryServiceList {
	public CDSProperties[] enumerateServices();
	public boolean registerService(CDSProperties p);
	public void unregisterService(String name);
	public DirectoryServiceGate getService(String name);
	public int getErrorCode();
	public String getErrorDescr();
}
