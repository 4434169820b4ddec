/*
 * Wraps one server connection: connectAndlogin opens and logs in, sendRequestAndWait sends any
 * XMLRequest and turns a returned message box into an AeException, and close drops the session and
 * connection. The folder tree and each folder's FolderList are cached in fields, so repeated walks
 * do not query the server again until clearCache is called. iterateFolders walks the folder
 * hierarchy depth-first and hands each folder and item to an IteratorListener, which decides where
 * to descend and when to stop; findFolderByAbsolutePath is built on that walk. connectAndlogin
 * must run before any other request method, because each of them goes through the connection
 * field.
 */
package com.uc4.ara.feature.ae;

import com.uc4.api.FolderListItem;
import com.uc4.api.UC4ObjectName;
import com.uc4.api.objects.IFolder;
import com.uc4.api.objects.Variable;
import com.uc4.ara.feature.FeatureUtil;
import com.uc4.communication.Connection;
import com.uc4.communication.requests.CreateSession;
import com.uc4.communication.requests.FolderList;
import com.uc4.communication.requests.FolderTree;
import com.uc4.communication.requests.GetReplaceList;
import com.uc4.communication.requests.OpenObject;
import com.uc4.communication.requests.RenameObject;
import com.uc4.communication.requests.ReplaceObject;
import com.uc4.communication.requests.XMLRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class AeHelper {
	
	/**
	 * Set by connectAndlogin and nulled by close, so every request made before login or after
	 * close fails with a NullPointerException.
	 */
	private Connection connection;
	/**
	 * Kept only to check the login result; close clears it without sending any request of its own.
	 */
	private CreateSession session;
	/**
	 * Loaded lazily by getFolderTree and then reused until clearCache, including for the id
	 * lookups in getFolderList and iterateFolders.
	 */
	private FolderTree folderTree;
	/**
	 * Folder contents keyed by folder id and filled by getFolderList; entries are never refreshed,
	 * so server-side changes are not seen until clearCache.
	 */
	private Map<String, FolderList> folderLists = new HashMap<String, FolderList>();
	
	/**
	 * Callbacks for iterateFolders: for each folder, folderListFound comes first, then each entry
	 * is either wrapped in folderFoundBefore and folderFoundAfter around a recursive descent, or
	 * passed to itemFound; the caller reads getResult after the walk.
	 */
	public interface IteratorListener {
		/**
		 * Called after a folder list for a folder has been read.
		 * @param parentFolder The parent folder, e.g. "com.folder"
		 * @param folderList The folder list showing the contents of parentFolder
		 * @return true to inspect all items, false to inspect only sub-folders
		 */
		boolean folderListFound(IFolder parentFolder, FolderList folderList);
		
		/**
		 * Called before a sub folder of a folder is inspected
		 * @param folder The folder, e.g. "com.folder"
		 */
		boolean folderFoundBefore(IFolder folder);
		/**
		 * Called after a sub folder of a folder is inspected
		 * @param folder The folder, e.g. "com.folder"
		 */
		void folderFoundAfter(IFolder folder);
		
		/**
		 * Called when an item is found
		 * @param item The item
		 * @return True to continue iteration, false to abort
		 */
		boolean itemFound(IFolder parentFolder, FolderListItem item);
		
		/**
		 * Called after iteration completes
		 * @return The value that should be returned
		 */
		<T extends Object> T getResult();
	}

	/**
	 * A failed login throws a RuntimeException with the server's message text, but the connection
	 * field stays set, so close still has to be called.
	 */
	public void connectAndlogin(String host, int port, int client, String user, String department, String password, char language)
			throws IOException {
		connection = Connection.open(host, port);
		session = connection.login(client, user, department, password, language);
		if (!session.isLoginSuccessful()) {
			throw new RuntimeException("Login was not successful: " + session.getMessageBox().getText());
		}
	}
	
	/**
	 * Errors come back as a message box on the request rather than as an exception, so any
	 * non-null box is rethrown as an AeException whose number callers can test.
	 */
	public void sendRequestAndWait(XMLRequest xml) throws AeException, IOException {
		connection.sendRequestAndWait(xml);
		if (xml.getMessageBox() != null) {
			throw new AeException(xml.getMessageBox());
		}
	}
	
	/**
	 * The caches are not touched here, so a later login reuses the folder tree and lists read
	 * before.
	 */
	public void close() throws IOException {
		if (session != null) {
			session = null;
		}
		if (connection != null) {
			connection.close();
		}
		connection = null;
	}
	
	/**
	 * The rename is sent with renameIfUsed false, so it fails if the object is referenced. On
	 * message 4005704 a replace list is built from that same request and sent back as a
	 * ReplaceObject. Any other error propagates.
	 */
	public void deepRenameItem(IFolder parentFolder, FolderListItem item, String newName) throws IOException, AeException {
		RenameObject req = new RenameObject(new UC4ObjectName(item.getName()), new UC4ObjectName(newName), parentFolder, item.getTitle());
		req.setRenameIfUsed(false);
		try {
			sendRequestAndWait(req);
		} catch (AeException ae) {
			if (ae.getMessageBox().getNumber() != 4005704) { throw ae; }
			// object is used. request replacement list and send this back
			GetReplaceList rr = new GetReplaceList(req);
			sendRequestAndWait(rr);
			ReplaceObject ro = new ReplaceObject(rr);
			try {
				sendRequestAndWait(ro);
			} catch (AeException ae2) {
				// Only message 4005690 from the replace is logged and swallowed; every other error
				// is rethrown.
				if (ae2.getMessageBox().getNumber() != 4005690) { throw ae2; }
				FeatureUtil.logMsg("    " + ae2.getMessageBox().getText());
			}
		}
	}
	
	/**
	 * Builds a dot-separated path upward but leaves out the topmost folder. Example: for root > A
	 * > B, res starts as "B", becomes "A.B" at A, and at root the loop breaks, returning "A.B".
	 * The root itself returns its own name.
	 */
	public String getAbsolutePath(IFolder folder) {
		String res = folder.getName();
		while (folder.getParent() != null) {
			folder = folder.getParent();
			if (folder.getParent() == null) { break; }
			res = folder.getName() + "." + res;
		}
		return res;
	}
	
	public FolderTree getFolderTree() throws AeException, IOException {
		if (folderTree == null) {
			folderTree = new FolderTree();
			sendRequestAndWait(folderTree);
		}
		return folderTree;
	}
	
	/**
	 * A null id means the root folder; each list is fetched once and then served from folderLists.
	 */
	public FolderList getFolderList(String folderId) throws AeException, IOException {
		if (folderId == null) {
			folderId = getFolderTree().root().getId();
		}
		FolderList folderList = folderLists.get(folderId);
		if (folderList != null) { return folderList; }
		folderList = new FolderList(getFolderTree().getFolderByID(folderId));
		sendRequestAndWait(folderList);
		folderLists.put(folderId, folderList);
		return folderList;
	}
	
	public void clearCache() {
		folderTree = null;
		folderLists.clear();
	}
	
	/**
	 * The path must be in getAbsolutePath form, without the root name. The result is null if no
	 * folder matches.
	 */
	public IFolder findFolderByAbsolutePath(final String path) throws AeException, IOException {
		IteratorListener l = new IteratorListener() {
			IFolder res = null;
			@Override
			public boolean folderListFound(IFolder parentFolder, FolderList folderList) { return true; }
			@Override public boolean itemFound(IFolder parentFolder, FolderListItem item) {
				if (res != null) { return false; } // got what we want
				return true;
			}
			@Override public boolean folderFoundBefore(IFolder folder) {
				if (res != null) { return false; } // got what we want
				// Pruning is by string prefix, so for the path "AB.C" a sibling "A" is also
				// descended into, which costs extra requests but gives no wrong match.
				if (!path.startsWith(getAbsolutePath(folder))) { return false; } // not on path anymore
				if (getAbsolutePath(folder).equals(path)) { res = folder; return false; } // found
				return true;
			}
			@Override public void folderFoundAfter(IFolder folder) {}
			@Override public IFolder getResult() { return res; }
		};
		iterateFolders(l);
		return l.getResult();
	}
	
	public Variable getVariableObjectByName(String variableName) throws Exception {
		OpenObject oo = new OpenObject(new UC4ObjectName(variableName), true, true);
		sendRequestAndWait(oo);
		// The cast throws ClassCastException if the named object is not a Variable.
		Variable variable = (Variable) oo.getUC4Object();
		return variable;
	}
	
	/**
	 * The same walk as the two-argument overload, started at the root of the cached tree.
	 */
	public void iterateFolders(IteratorListener lst) throws AeException, IOException {
		IFolder parentFolder = getFolderTree().root();
		FolderList folderList = getFolderList(parentFolder.getId());
		boolean inspectItems = lst.folderListFound(parentFolder, folderList);
		for (FolderListItem item : folderList) {
			// Only the exact type string "Folder" counts as a subfolder; everything else is
			// treated as an item.
			if (item.getType().equals("Folder")) {
				// read subfolders
				IFolder folder = getFolderTree().getFolderByID(item.getId());
				// A false return skips both the descent and folderFoundAfter for that folder.
				boolean inspect = lst.folderFoundBefore(folder);
				if (inspect) {
					iterateFolders(folder, lst);
					lst.folderFoundAfter(folder);
				}
				continue;
			}
			// When folderListFound returned false, items are skipped but subfolders are still
			// offered to folderFoundBefore.
			if (!inspectItems) { continue; }
			boolean cont = lst.itemFound(parentFolder, item);
			// A false return from itemFound stops the rest of this folder's list, including later
			// subfolders, but not the parent's loop.
			if (!cont) { break; }
		}
	}
	
	public void iterateFolders(IFolder parentFolder, IteratorListener lst) throws AeException, IOException {
		FolderList folderList = getFolderList(parentFolder.getId());
		boolean inspectItems = lst.folderListFound(parentFolder, folderList);
		for (FolderListItem item : folderList) {
			if (item.getType().equals("Folder")) {
				// read subfolders
				IFolder folder = getFolderTree().getFolderByID(item.getId());
				boolean inspect = lst.folderFoundBefore(folder);
				if (inspect) {
					iterateFolders(folder, lst);
					lst.folderFoundAfter(folder);
				}
				continue;
			}
			if (!inspectItems) { continue; }
			boolean cont = lst.itemFound(parentFolder, item);
			if (!cont) { break; }
		}
	}
}
