/*
 * Fetches the whole folder tree and links it into FolderImpl objects for lookup by path or by id.
 * createRequest sends only the getfoldertree name. handleContent reads every node element under
 * the reply's first tree element and builds the tree in two passes. Lookups read the map and root
 * built there, so they give results only after a reply has been handled.
 */
package com.uc4.communication.requests;

import com.uc4.api.objects.IFolder;
import com.uc4.communication.ConnectionAttributes;
import com.uc4.util.FolderImpl;
import com.uc4.util.StringTokenizer;
import com.uc4.util.XMLDocument;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FolderTree extends XMLRequest
{
    private FolderImpl root;
    private HashMap<String, FolderImpl> folders;
    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#getSrc()
     */
    @Override
    protected String getSrc()
    {
        // Unlike the other requests here, this one uses "ofs" as its source.
        return "ofs";
    }
    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#createRequest(com.uc4.util.XMLDocument, org.w3c.dom.Element, com.uc4.communication.ConnectionAttributes)
     */
    @Override
    protected void createRequest(XMLDocument document, Element blk, ConnectionAttributes connection)
    {
        blk.setAttribute("name", "getfoldertree");
    }
    /* (non-Javadoc)
     * @see com.uc4.communication.requests.XMLRequest#handleContent(com.uc4.util.XMLDocument, com.uc4.communication.ConnectionAttributes)
     */
    @Override
    protected void handleContent(XMLDocument doc, ConnectionAttributes connection)
    {
        // A reply without a tree element makes elem null, and the next line then throws
        // NullPointerException.
        Element elem = (Element)  doc.getElementsByTagName("tree").item(0);
        NodeList nodes = elem.getElementsByTagName("node");
        createTree(nodes);
    }
    
    private void createTree(NodeList nodes)
    {
        // The first pass indexes every folder by id, and a later node with the same id replaces
        // the earlier one. Linking waits for the second pass because a child can come before its
        // parent in the reply.
        folders = new HashMap<String, FolderImpl>(nodes.getLength());
        for(int i = 0; i < nodes.getLength(); i++)
        {
            Element node = (Element) nodes.item(i);
            FolderImpl folder = new FolderImpl(node.getAttribute("name"), node.getAttribute("title"),
                    node.getAttribute("id"), node.getAttribute("parent"), node.getAttribute("type"));
            folders.put(folder.getId(), folder);
        }
        
        for(FolderImpl folder : folders.values())
        {
            // A folder with an empty parent id becomes the root; if there are several, the last
            // one in the map's unspecified iteration order wins.
            if(folder.getParentId().equals(""))
                this.root = folder;
            else
            {
                FolderImpl parent = folders.get(folder.getParentId());
                // Folders whose parent id is unknown stay unlinked but can still be found by id.
                if(parent != null)
                {
                    parent.addChild(folder);
                    folder.setParent(parent);
                }
            }
        }
    }
    

    public IFolder getFolder(String path)
    {
        if(path == null || path.trim().toUpperCase().length() == 0)
            return null;
        // Names are matched in upper case, and one leading and one trailing slash are dropped.
        // Example: " /jobs/daily/ " becomes "JOBS/DAILY", which walks from root to JOBS and then
        // to DAILY.
        path = path.trim().toUpperCase();
        if(path.charAt(0) == '/')
            path = path.substring(1);
        if(path.length() > 0 && path.charAt(path.length() - 1) == '/')
            path = path.substring(0, path.length() - 1);
        
        StringTokenizer tok = new StringTokenizer(path, "/");
        IFolder folder = root();
        while(tok.hasMoreTokens())
        {
            IFolder potential = folder.getSubFolder(tok.nextToken(), false);
            // Any missing step leaves the whole path unresolved.
            if(potential == null)
                return null;
            folder = potential;            
        }
        return folder;
    }
    

	public IFolder getTransportFolder() 
	{
		// Each of these fixed-id lookups returns null if the reply had no folder with that id.
		return getFolderByID("2");
	}
	
	public IFolder getRecentObjects() 
	{
		return getFolderByID("5");
	}
	
	public IFolder getRecycleBin() 
	{
		return getFolderByID("1");
	}
	
	public IFolder getVersionManagement() 
	{
		return getFolderByID("3");
	}
	
	public IFolder getNoFolder() 
	{
		return getFolderByID("0");
	}
	
	public IFolder getFavoritesFolder() 
	{
		return getFolderByID("4");
	}
	
    
    public IFolder root()
    {
        return root;
    }
    
    public IFolder getFolderByID(final String id)
    {
        // Before a reply is handled the map is null, and this throws NullPointerException.
        return this.folders.get(id);
    }
    
    @Override
    protected boolean isAllowedInClientZero()
    {
        // Marks this request as permitted in client zero.
        return true;
    }
}
