/**
 * Operations on one directory: look up, register and delete addresses, list attributes, save, and
 * report errors.
 */
public interface DirectoryService {
	public CAddress[] lookupAddress(CAddress name);
	public boolean registerAddress(CAddress name);
	public boolean deleteAddress(CAddress name);
	public IProperty[] enumerateAttributes();
	public boolean save();
	public int getErrorCode();
	public String getErrorDescr();
}
